/*
 * Holds typed references to the views of the fragment_whats_new_post layout, whose root must be a
 * CoordinatorLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks eight required views. One of them, whatsNewPostContent, is not kept as a View: it is
 * wrapped in a ViewWhatsNewPostContentBinding, so callers reach the views under it through that
 * nested object. getRoot and whatsNewPostRoot return the same root.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorremex.trading.views.AppBarLayoutWithExpandedState;

public final class FragmentWhatsNewPostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayoutWithExpandedState appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final NestedScrollView postScrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final View toolbarShadow;

  /**
   * A nested binding object built from the view with id whatsNewPostContent, not a View; the View
   * itself can be reached through this object's getRoot.
   */
  @NonNull
  public final ViewWhatsNewPostContentBinding whatsNewPostContent;

  @NonNull
  public final CoordinatorLayout whatsNewPostRoot;

  /**
   * Private, so instances come only from bind; rootView and whatsNewPostRoot receive the same
   * CoordinatorLayout.
   */
  private FragmentWhatsNewPostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayoutWithExpandedState appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView logoImage,
      @NonNull NestedScrollView postScrollView, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImage, @NonNull View toolbarShadow,
      @NonNull ViewWhatsNewPostContentBinding whatsNewPostContent,
      @NonNull CoordinatorLayout whatsNewPostRoot) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.logoImage = logoImage;
    this.postScrollView = postScrollView;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarShadow = toolbarShadow;
    this.whatsNewPostContent = whatsNewPostContent;
    this.whatsNewPostRoot = whatsNewPostRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewPostBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater returns the layout root, which bind needs, instead
    // of parent. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.fragment_whats_new_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewPostBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    // Lookups run in a fixed order, from appBarLayout to whatsNewPostContent, and stop at the
    // first null. If both toolbar and toolbarShadow are missing, only toolbar is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayoutWithExpandedState appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.postScrollView;
      NestedScrollView postScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      ImageView toolbarImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.toolbarShadow;
      View toolbarShadow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarShadow == null) {
        break missingId;
      }

      id = R.id.whatsNewPostContent;
      // Found as a plain View because only its id is checked here; its type is left to the nested
      // binding.
      View whatsNewPostContent = ViewBindings.findChildViewById(rootView, id);
      if (whatsNewPostContent == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind is never handed null. If it
      // fails, the failure comes from ViewWhatsNewPostContentBinding, not from this method's
      // missing-id message.
      ViewWhatsNewPostContentBinding binding_whatsNewPostContent = ViewWhatsNewPostContentBinding.bind(whatsNewPostContent);

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout whatsNewPostRoot = (CoordinatorLayout) rootView;

      return new FragmentWhatsNewPostBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbar, logoImage, postScrollView, toolbar, toolbarImage, toolbarShadow,
          binding_whatsNewPostContent, whatsNewPostRoot);
    }
    // Example: if the first five views are found but toolbarImage is not, id holds
    // R.id.toolbarImage and the message ends with its resource name, such as
    // "<package>:id/toolbarImage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
