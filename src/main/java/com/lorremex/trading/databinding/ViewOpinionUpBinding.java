/*
 * Binds a layout made of one ImageView; bind needs no child lookups and simply casts the root to
 * fill the only field.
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

public final class ViewOpinionUpBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the root ImageView, so it and getRoot() are one object.
   */
  @NonNull
  public final ImageView upIcon;

  private ViewOpinionUpBinding(@NonNull ImageView rootView, @NonNull ImageView upIcon) {
    this.rootView = rootView;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOpinionUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOpinionUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_opinion_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOpinionUpBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no findChildViewById call is made that would reject a null root;
    // the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an ImageView.
    ImageView upIcon = (ImageView) rootView;

    return new ViewOpinionUpBinding((ImageView) rootView, upIcon);
  }
}
