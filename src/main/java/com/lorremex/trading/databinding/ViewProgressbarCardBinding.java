/*
 * Inflates or wraps the view_progressbar_card layout and exposes its FrameLayout root, a
 * progress_text TextView and a progress_value LinearProgressIndicator. inflate always finishes in
 * bind. bind casts the root first, then resolves the two children in order, and only a fully
 * resolved set reaches the private constructor. progressRoot and the private rootView refer to the
 * same FrameLayout.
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

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ViewProgressbarCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout progressRoot;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final LinearProgressIndicator progressValue;

  private ViewProgressbarCardBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout progressRoot, @NonNull TextView progressText,
      @NonNull LinearProgressIndicator progressValue) {
    this.rootView = rootView;
    this.progressRoot = progressRoot;
    this.progressText = progressText;
    this.progressValue = progressValue;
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
  public static ViewProgressbarCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressbarCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_progressbar_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressbarCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-FrameLayout root fails with
      // ClassCastException before the children are checked at all.
      FrameLayout progressRoot = (FrameLayout) rootView;

      // progress_text is checked before progress_value. When both are missing, the message names
      // progress_text only.
      id = R.id.progress_text;
      TextView progressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // id is overwritten only after progress_text has been found, so a failure here reports
      // progress_value.
      id = R.id.progress_value;
      LinearProgressIndicator progressValue = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      return new ViewProgressbarCardBinding((FrameLayout) rootView, progressRoot, progressText,
          progressValue);
    }
    // Both breaks land here with id set to the child that failed, and getResourceName builds the
    // readable name used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
