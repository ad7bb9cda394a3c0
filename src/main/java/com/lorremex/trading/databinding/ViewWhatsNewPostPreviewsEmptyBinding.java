/*
 * Wraps the empty-state layout, whose only bound view is its LinearLayout root, exposed both by
 * getRoot and as emptyViewRoot. inflate builds the tree and may add it to a parent, then bind
 * casts the root with no child lookups.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ViewWhatsNewPostPreviewsEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyViewRoot;

  private ViewWhatsNewPostPreviewsEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyViewRoot) {
    this.rootView = rootView;
    this.emptyViewRoot = emptyViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWhatsNewPostPreviewsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWhatsNewPostPreviewsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_whats_new_post_previews_empty, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWhatsNewPostPreviewsEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference a null root: the cast below accepts
    // null, so this check stops a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout emptyViewRoot = (LinearLayout) rootView;

    return new ViewWhatsNewPostPreviewsEmptyBinding((LinearLayout) rootView, emptyViewRoot);
  }
}
