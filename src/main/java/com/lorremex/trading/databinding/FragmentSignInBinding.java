/*
 * Wraps the fragment_sign_in layout, whose root is a CoordinatorLayout, with typed fields for its
 * scroll view, toolbar and a nested sign-in content binding. Callers either inflate, which reads
 * the layout and passes its root to bind, or call bind on a view inflated elsewhere. bind checks
 * scroll_view, shading_toolbar and sign_in_content in that order and stops at the first absent
 * one, throwing NullPointerException with its resource name.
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

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShadingToolbarView shadingToolbar;

  @NonNull
  public final ViewSignInContentBinding signInContent;

  /**
   * The same CoordinatorLayout as rootView, exposed publicly under the root's ID name.
   */
  @NonNull
  public final CoordinatorLayout signInRoot;

  private FragmentSignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ShadingToolbarView shadingToolbar,
      @NonNull ViewSignInContentBinding signInContent, @NonNull CoordinatorLayout signInRoot) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.shadingToolbar = shadingToolbar;
    this.signInContent = signInContent;
    this.signInRoot = signInRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; if the parent
    // were attached here, inflate would return the parent and the casts in bind would fail.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup so that, after a break, it names the view that was missing.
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

      id = R.id.sign_in_content;
      View signInContent = ViewBindings.findChildViewById(rootView, id);
      if (signInContent == null) {
        break missingId;
      }
      // Delegates to the content layout's own binding, which can throw its own missing-view error
      // for children inside sign_in_content.
      ViewSignInContentBinding signInContentBinding = ViewSignInContentBinding.bind(signInContent);

      // Throws ClassCastException if the root is not a CoordinatorLayout; all three child checks
      // have already passed at this point.
      CoordinatorLayout signInRoot = (CoordinatorLayout) rootView;

      return new FragmentSignInBinding((CoordinatorLayout) rootView, scrollView, shadingToolbar,
          signInContentBinding, signInRoot);
    }
    // For example, if scroll_view and shading_toolbar are found but sign_in_content is not, id is
    // still R.id.sign_in_content when the block exits, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
