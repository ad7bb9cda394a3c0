/*
 * Holds typed references to the children of a ConstraintLayout inflated from view_shading_buttons:
 * two plain views, a ProgressButton, a ScalableButton and a Space. inflate creates the layout and
 * passes it to bind, and bind may also be called on an existing view. bind checks each required
 * child in a fixed order. It then either builds the holder through the private constructor or
 * throws, naming the first child it could not find.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewShadingButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View colorView;

  @NonNull
  public final View gradientView;

  @NonNull
  public final ProgressButton primaryButton;

  @NonNull
  public final ScalableButton secondaryButton;

  @NonNull
  public final ConstraintLayout shadingButtonsRoot;

  @NonNull
  public final Space space;

  @NonNull
  public static ViewShadingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShadingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. addView does the attaching, which needs a non-null
    // parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.view_shading_buttons, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewShadingButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull View colorView,
      @NonNull View gradientView, @NonNull ProgressButton primaryButton,
      @NonNull ScalableButton secondaryButton,
      @NonNull ConstraintLayout shadingButtonsRoot, @NonNull Space space) {
    this.rootView = rootView;
    this.colorView = colorView;
    this.gradientView = gradientView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.shadingButtonsRoot = shadingButtonsRoot;
    this.space = space;
  }

  @NonNull
  public static ViewShadingButtonsBinding bind(@NonNull View view) {
    // Leaving the block early means a required child view was not found.
    int id;
    // Lookups run in the order colorView, gradientView, primaryButton, secondaryButton, space. If
    // both primaryButton and space are absent, only primaryButton is reported.
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(view, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.gradientView;
      View gradientView = ViewBindings.findChildViewById(view, id);
      if (gradientView == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      // findChildViewById is generic, so its result is assigned to ProgressButton without a
      // visible cast. A child with this ID but of another class fails with ClassCastException at
      // this assignment.
      ProgressButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      ScalableButton secondaryButton = ViewBindings.findChildViewById(view, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // shadingButtonsRoot is the root view itself, so it and rootView refer to one
      // ConstraintLayout.
      ConstraintLayout shadingButtonsRoot = (ConstraintLayout) view;

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(view, id);
      if (space == null) {
        break missingId;
      }

      return new ViewShadingButtonsBinding((ConstraintLayout) view, colorView, gradientView,
          primaryButton, secondaryButton, shadingButtonsRoot, space);
    }
    // getResourceName returns the package:type/entry form, so a missing Space yields a name of the
    // form package:id/space.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
