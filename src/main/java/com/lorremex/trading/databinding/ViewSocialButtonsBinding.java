/*
 * Wraps the social buttons layout, a LinearLayout root with three image views, in a binding with
 * final typed fields. inflate builds the layout and hands its root to bind, and bind checks the
 * three children in order, throwing with the name of the first missing id.
 * ViewSignUpContentBinding also calls bind on the matching child of its own layout.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewSocialButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebookButton;

  @NonNull
  public final ImageView googleButton;

  @NonNull
  public final ImageView lineMeButton;

  /**
   * The same object as rootView; bind takes it from the root it was given instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout socialButtonsRoot;

  @NonNull
  public static ViewSocialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static ViewSocialButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and the view is added by addView below, so bind always gets the new
    // layout root.
    View root = inflater.inflate(R.layout.view_social_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private ViewSocialButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebookButton, @NonNull ImageView googleButton,
      @NonNull ImageView lineMeButton, @NonNull LinearLayout socialButtonsRoot) {
    this.rootView = rootView;
    this.facebookButton = facebookButton;
    this.googleButton = googleButton;
    this.lineMeButton = lineMeButton;
    this.socialButtonsRoot = socialButtonsRoot;
  }

  @NonNull
  public static ViewSocialButtonsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup so the throw below can name the child that failed. The root is
    // cast to LinearLayout only after all three children are found.
    missingId: {
      id = R.id.facebookButton;
      ImageView facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.googleButton;
      ImageView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }

      id = R.id.lineMeButton;
      ImageView lineMeButton = ViewBindings.findChildViewById(rootView, id);
      if (lineMeButton == null) {
        break missingId;
      }

      LinearLayout socialButtonsRoot = (LinearLayout) rootView;

      return new ViewSocialButtonsBinding((LinearLayout) rootView, facebookButton, googleButton,
          lineMeButton, socialButtonsRoot);
    }
    // For example, with googleButton absent, facebookButton passes, id is R.id.googleButton, and
    // lineMeButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
