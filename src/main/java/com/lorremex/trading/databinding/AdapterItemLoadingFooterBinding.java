/*
 * Binds a layout made of a single ProgressBar and nothing else. inflate inflates unattached,
 * optionally adds to the parent, and calls bind. bind rejects null, casts the view, and stores
 * that one instance as both rootView and progressBar.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemLoadingFooterBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static AdapterItemLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_loading_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ProgressBar getRootView() {
    return rootView;
  }

  private AdapterItemLoadingFooterBinding(@NonNull ProgressBar rootView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static AdapterItemLoadingFooterBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps bind from producing a binding whose
    // views are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ProgressBar throws ClassCastException here.
    ProgressBar rootView1 = (ProgressBar) rootView;
    ProgressBar progressBar = (ProgressBar) rootView;
    return new AdapterItemLoadingFooterBinding(rootView1, progressBar);
  }
}
