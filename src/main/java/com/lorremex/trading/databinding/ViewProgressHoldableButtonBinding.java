/*
 * Inflates or wraps the view_progress_holdable_button layout and exposes its FrameLayout root, a
 * label, a circular loading indicator and a linear progress indicator. Every inflate call goes
 * through bind, which resolves the three children by id in a fixed order and passes them with the
 * root to the private constructor. progressHoldableButtonRoot and the private rootView are the
 * same FrameLayout, and getRoot reaches it through getRootLayout.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ViewProgressHoldableButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final FrameLayout progressHoldableButtonRoot;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Called only from bind, so each field receives a view that has already been checked as
   * non-null.
   */
  private ViewProgressHoldableButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView label, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull FrameLayout progressHoldableButtonRoot,
      @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.label = label;
    this.loadingIndicator = loadingIndicator;
    this.progressHoldableButtonRoot = progressHoldableButtonRoot;
    this.progressIndicator = progressIndicator;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewProgressHoldableButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressHoldableButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload parent is null, so the layout's root layout params are not
    // resolved against any parent.
    View root = inflater.inflate(R.layout.view_progress_holdable_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressHoldableButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Lookups run in the order label, loading_indicator, progress_indicator. If both label and
    // progress_indicator are missing, only label is reported, because the first break ends the
    // search.
    missingId: {
      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // This cast runs between lookups, before progress_indicator is checked. A root that is not a
      // FrameLayout therefore throws ClassCastException even when progress_indicator is also
      // missing.
      FrameLayout progressHoldableButtonRoot = (FrameLayout) rootView;

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new ViewProgressHoldableButtonBinding((FrameLayout) rootView, label, loadingIndicator,
          progressHoldableButtonRoot, progressIndicator);
    }
    // id holds the last id assigned before the break, which is the id that failed. For example, it
    // is R.id.loading_indicator when the label was found but the loading indicator was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
