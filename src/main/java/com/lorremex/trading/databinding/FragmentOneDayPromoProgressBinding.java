/*
 * Typed view holder for the one-day promo progress layout, which has a LinearLayout root. inflate
 * builds the tree from R.layout.fragment_one_day_promo_progress and hands it to bind. bind fetches
 * five required children in a fixed order and throws a NullPointerException naming the first one
 * it cannot find. The root is kept both as rootView and as oneDayPromoProgressRoot, and every
 * field is final and set once.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentOneDayPromoProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView benefitLabel;

  /**
   * This refers to the same object as rootView, taken by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout oneDayPromoProgressRoot;

  @NonNull
  public final TextView progressHeader;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TextView progressLabel;

  @NonNull
  public final TextView timeLabel;

  private FragmentOneDayPromoProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView benefitLabel, @NonNull LinearLayout oneDayPromoProgressRoot,
      @NonNull TextView progressHeader, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull TextView progressLabel, @NonNull TextView timeLabel) {
    this.rootView = rootView;
    this.benefitLabel = benefitLabel;
    this.oneDayPromoProgressRoot = oneDayPromoProgressRoot;
    this.progressHeader = progressHeader;
    this.progressIndicator = progressIndicator;
    this.progressLabel = progressLabel;
    this.timeLabel = timeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOneDayPromoProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOneDayPromoProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only shapes the root's layout params, and addView
    // below attaches it when asked. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_one_day_promo_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOneDayPromoProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named.
    int id;
    // The order of checks decides which view is reported. If progressIndicator and timeLabel are
    // both missing, id holds R.id.progressIndicator at the break, so only that name appears in the
    // message.
    missingId: {
      id = R.id.benefitLabel;
      TextView benefitLabel = ViewBindings.findChildViewById(rootView, id);
      if (benefitLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout. This
      // happens before the remaining id checks run.
      LinearLayout oneDayPromoProgressRoot = (LinearLayout) rootView;

      id = R.id.progressHeader;
      TextView progressHeader = ViewBindings.findChildViewById(rootView, id);
      if (progressHeader == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      // The lookup is generic, so the value is cast to LinearProgressIndicator on assignment. If
      // another view class carries this id, that cast fails.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressLabel;
      TextView progressLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressLabel == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      return new FragmentOneDayPromoProgressBinding((LinearLayout) rootView, benefitLabel,
          oneDayPromoProgressRoot, progressHeader, progressIndicator, progressLabel, timeLabel);
    }
    // This runs only after a break. getResourceName converts the stored numeric id into its
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
