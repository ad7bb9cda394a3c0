/*
 * Inflates or wraps the view_remove_indicator layout, whose root is itself the ImageView exposed
 * as removeIndicatorButton. bind performs no child lookups, so its only failure cases are a null
 * root and a root that is not an ImageView.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class ViewRemoveIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView removeIndicatorButton;

  private ViewRemoveIndicatorBinding(@NonNull ImageView rootView,
      @NonNull ImageView removeIndicatorButton) {
    this.rootView = rootView;
    this.removeIndicatorButton = removeIndicatorButton;
  }

  @NonNull
  public ImageView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewRemoveIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoveIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflated view is added to parent only when attachToParent is true, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_remove_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoveIndicatorBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the missing-id path used by the other bindings.
    // The message names the argument rather than a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button, so both fields end up holding the same ImageView.
    ImageView removeIndicatorButton = (ImageView) rootView;

    return new ViewRemoveIndicatorBinding((ImageView) rootView, removeIndicatorButton);
  }
}
