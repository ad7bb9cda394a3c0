/*
 * Gives typed access to the crosshair annotation's single image under a FrameLayout root. inflate
 * inflates the layout detached, adds it to the parent only when attachToParent is true, and passes
 * the root to bind, which builds the binding in one step.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/**
 * Views of R.layout.view_crosshair_point_annotation: the crosshair's centre image.
 */
public final class ViewCrosshairPointAnnotationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  private ViewCrosshairPointAnnotationBinding(@NonNull FrameLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCrosshairPointAnnotationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_crosshair_point_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCrosshairPointAnnotationBinding bind(@NonNull View rootView) {
    // The image comes straight from findViewById on the root, without the missing-view check used
    // elsewhere. The root is cast to FrameLayout unchecked.
    return new ViewCrosshairPointAnnotationBinding((FrameLayout) rootView, rootView.findViewById(R.id.image));
  }
}
