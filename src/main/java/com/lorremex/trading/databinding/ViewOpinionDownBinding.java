/*
 * Binds a layout whose whole content is a single ImageView, so there are no children to find and
 * bind only casts the root.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class ViewOpinionDownBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The root ImageView itself, the same object getRoot() returns.
   */
  @NonNull
  public final ImageView downIcon;

  private ViewOpinionDownBinding(@NonNull ImageView rootView, @NonNull ImageView downIcon) {
    this.rootView = rootView;
    this.downIcon = downIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpinionDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpinionDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_opinion_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpinionDownBinding bind(@NonNull View rootView) {
    // Null is checked by hand because no lookup runs that would otherwise fail on it; a null root
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView downIcon = (ImageView) rootView;

    return new ViewOpinionDownBinding((ImageView) rootView, downIcon);
  }
}
