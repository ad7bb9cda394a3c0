/*
 * Holds typed references to the rft timer layout, a FrameLayout root containing a
 * CircularProgressIndicator and a TextView. Inflating calls bind on the new root, and bind can
 * also be called on a root that already exists. bind looks up the progress indicator, then the
 * text, and throws with the id of the first one it cannot find; it builds the binding only when
 * both exist.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewRftTimerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator rftProgressBar;

  @NonNull
  public final TextView rftProgressText;

  @NonNull
  public final FrameLayout rftTimerRoot;

  private ViewRftTimerBinding(@NonNull FrameLayout rootView,
      @NonNull CircularProgressIndicator rftProgressBar, @NonNull TextView rftProgressText,
      @NonNull FrameLayout rftTimerRoot) {
    this.rootView = rootView;
    this.rftProgressBar = rftProgressBar;
    this.rftProgressText = rftProgressText;
    this.rftTimerRoot = rftTimerRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRftTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRftTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the inflater build layout params for
    // that parent without adding the view; the addView below adds it only when asked.
    View root = inflater.inflate(R.layout.view_rft_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRftTimerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.rftProgressBar;
      // A view with this id that is not a CircularProgressIndicator fails the cast with
      // ClassCastException instead of the missing-id exception.
      CircularProgressIndicator rftProgressBar =
          (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (rftProgressBar == null) {
        break missingId;
      }

      id = R.id.rftProgressText;
      TextView rftProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rftProgressText == null) {
        break missingId;
      }

      FrameLayout rftTimerRoot = (FrameLayout) rootView;

      return new ViewRftTimerBinding((FrameLayout) rootView, rftProgressBar, rftProgressText,
          rftTimerRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
