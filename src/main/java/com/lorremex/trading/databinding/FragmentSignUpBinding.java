/*
 * Wraps the fragment_sign_up layout, a CoordinatorLayout root holding a scroll view, a toolbar and
 * a nested sign-up content view. Both inflate overloads read the layout and hand the root to bind;
 * bind can also be used directly on a view inflated elsewhere. bind resolves scroll_view,
 * shading_toolbar and sign_up_content in that order, wraps the content view in its own binding,
 * and throws NullPointerException naming the first ID it cannot find.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.lorremex.trading.views.components.toolbar.ShadingToolbarView;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShadingToolbarView shadingToolbar;

  @NonNull
  public final ViewSignUpContentBinding signUpContent;

  /**
   * Refers to the same object as rootView, cast from the view passed to bind.
   */
  @NonNull
  public final CoordinatorLayout signUpRoot;

  private FragmentSignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ShadingToolbarView shadingToolbar,
      @NonNull ViewSignUpContentBinding signUpContent, @NonNull CoordinatorLayout signUpRoot) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shadingToolbar = shadingToolbar;
    this.signUpContent = signUpContent;
    this.signUpRoot = signUpRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is measured without container layout params and is not added to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that root is the layout's own top view; when attachToParent
    // is true, the view is added to the parent afterwards instead.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so the error path after the labeled block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shading_toolbar;
      ShadingToolbarView shadingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shadingToolbar == null) {
        break missingId;
      }

      id = R.id.sign_up_content;
      View signUpContent = ViewBindings.findChildViewById(rootView, id);
      if (signUpContent == null) {
        break missingId;
      }
      // The nested binding checks the content layout's own children and may throw before this
      // binding is built.
      ViewSignUpContentBinding signUpContentBinding = ViewSignUpContentBinding.bind(signUpContent);

      // Any root other than a CoordinatorLayout causes ClassCastException here, after every child
      // lookup has succeeded.
      CoordinatorLayout signUpRoot = (CoordinatorLayout) rootView;

      return new FragmentSignUpBinding((CoordinatorLayout) rootView, scrollView, shadingToolbar,
          signUpContentBinding, signUpRoot);
    }
    // Turns the integer ID into its "package:id/name" form; a missing shading_toolbar, for
    // instance, is reported by that name and scroll_view is never blamed once found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
