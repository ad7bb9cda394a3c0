/*
 * Binds a LinearLayout inflated from view_shading_toolbar to typed fields for its back ImageView,
 * its FrameLayout toolbar and its toolbarShadow view, with the root also exposed as
 * shadingToolbarRoot. inflate builds the view and delegates to bind. bind checks the three
 * children in turn and throws NullPointerException naming the first ID it cannot find.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ViewShadingToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout shadingToolbarRoot;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final View toolbarShadow;

  @NonNull
  public static ViewShadingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShadingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout parameters but never attaches. addView below does that
    // and needs a non-null parent when attachToParent is true.
    final View view = inflater.inflate(R.layout.view_shading_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewShadingToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout shadingToolbarRoot, @NonNull FrameLayout toolbar,
      @NonNull View toolbarShadow) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.shadingToolbarRoot = shadingToolbarRoot;
    this.toolbar = toolbar;
    this.toolbarShadow = toolbarShadow;
  }

  @NonNull
  public static ViewShadingToolbarBinding bind(@NonNull View view) {
    // Leaving the block early means a required child view was not found.
    int id;
    // With backButton present but toolbar missing, id is R.id.toolbar at the break and the message
    // names that entry. toolbarShadow is then never looked up.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(view, id);
      if (backButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException before toolbar is checked.
      LinearLayout shadingToolbarRoot = (LinearLayout) view;

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(view, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      return new ViewShadingToolbarBinding((LinearLayout) view, backButton, shadingToolbarRoot,
          toolbar, toolbarShadow);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
