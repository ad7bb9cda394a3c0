/*
 * Binds a layout made of one ImageView, which serves as both the root and the closeView field. The
 * inflate methods inflate it and pass the root to bind, which only checks for null and casts.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public final class LayoutClosableBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView closeView;

  private LayoutClosableBinding(@NonNull ImageView rootView, @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClosableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutClosableBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_closable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutClosableBinding bind(@NonNull View rootView) {
    // bind performs no id lookup, so this null check and the cast below are its only validation. A
    // null input fails with the message "rootView", and a root that is not an ImageView throws
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView closeView = (ImageView) rootView;

    return new LayoutClosableBinding((ImageView) rootView, closeView);
  }
}
