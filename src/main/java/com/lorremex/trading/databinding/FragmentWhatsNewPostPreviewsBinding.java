/*
 * Holds typed references to the views of the fragment_whats_new_post_previews layout, whose root
 * must be a CoordinatorLayout. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks five required views and builds the object. The view with id emptyView is
 * wrapped in a ViewWhatsNewPostPreviewsEmptyBinding rather than kept as a View, so callers reach
 * its contents through that nested binding.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.TryAgainView;

public final class FragmentWhatsNewPostPreviewsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View cover;

  /**
   * A nested binding for the emptyView subtree; the View itself is this object's getRoot.
   */
  @NonNull
  public final ViewWhatsNewPostPreviewsEmptyBinding emptyView;

  @NonNull
  public final TryAgainView errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CoordinatorLayout whatsNewPostPreviewsRoot;

  /**
   * Private, so instances come only from bind; rootView and whatsNewPostPreviewsRoot are the same
   * object.
   */
  private FragmentWhatsNewPostPreviewsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View cover, @NonNull ViewWhatsNewPostPreviewsEmptyBinding emptyView,
      @NonNull TryAgainView errorView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull CoordinatorLayout whatsNewPostPreviewsRoot) {
    this.rootView = rootView;
    this.cover = cover;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.whatsNewPostPreviewsRoot = whatsNewPostPreviewsRoot;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsNewPostPreviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsNewPostPreviewsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which bind needs; the root is
    // added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_whats_new_post_previews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsNewPostPreviewsBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing required view.
    int id;
    // Stops at the first null in the fixed order cover, emptyView, errorView, progressBar,
    // recyclerView. That view's id is the one reported.
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Runs only after emptyView passed its null check, so the nested bind always gets a real
      // view. Any failure inside it surfaces from ViewWhatsNewPostPreviewsEmptyBinding.
      ViewWhatsNewPostPreviewsEmptyBinding binding_emptyView = ViewWhatsNewPostPreviewsEmptyBinding.bind(emptyView);

      id = R.id.errorView;
      TryAgainView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a CoordinatorLayout.
      CoordinatorLayout whatsNewPostPreviewsRoot = (CoordinatorLayout) rootView;

      return new FragmentWhatsNewPostPreviewsBinding((CoordinatorLayout) rootView, cover,
          binding_emptyView, errorView, progressBar, recyclerView, whatsNewPostPreviewsRoot);
    }
    // Example: if recyclerView is the only view missing, all four earlier checks pass, id holds
    // R.id.recyclerView, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
