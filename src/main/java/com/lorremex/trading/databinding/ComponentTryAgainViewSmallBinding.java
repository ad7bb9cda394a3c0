/*
 * Binds the small try again view's layout by its FrameLayout root alone. No child views are
 * exposed, so callers work with the root.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.FrameLayout;

/**
 * Views of R.layout.component_try_again_view_small, as its callers use them.
 */
public final class ComponentTryAgainViewSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;



  private ComponentTryAgainViewSmallBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentTryAgainViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentTryAgainViewSmallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root keeps layout params from parent, then added by hand only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_try_again_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentTryAgainViewSmallBinding bind(@NonNull View rootView) {
    // No lookup can fail here. The only check is the cast, which throws if the root is not a
    // FrameLayout.
    return new ComponentTryAgainViewSmallBinding((FrameLayout) rootView);

  }
}
