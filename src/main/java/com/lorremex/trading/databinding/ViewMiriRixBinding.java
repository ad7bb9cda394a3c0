/*
 * Holds typed references into the view_miri_rix layout: a MaterialCardView, plus matching up and
 * down sets of a bar view, a text label and a LinearLayout wave. bind looks up seven children in
 * order and either returns a binding with all nine fields set or throws a NullPointerException
 * naming the first missing id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for view_majority_opinion. cardView is a MaterialCardView child, while
 * miriRixRoot is the root LinearLayout itself.
 */
public final class ViewMiriRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a MaterialCardView or subclass; another view class at this id makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Plain View, so bind checks only that the id exists, not the view's class.
   */
  @NonNull
  public final View miriRixDownBar;

  @NonNull
  public final TextView miriRixDownLabel;

  /**
   * The wave containers must be LinearLayouts; bind enforces this with a cast.
   */
  @NonNull
  public final LinearLayout miriRixDownWave;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final LinearLayout miriRixRoot;

  @NonNull
  public final View miriRixUpBar;

  @NonNull
  public final TextView miriRixUpLabel;

  @NonNull
  public final LinearLayout miriRixUpWave;

  private ViewMiriRixBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull View miriRixDownBar,
      @NonNull TextView miriRixDownLabel, @NonNull LinearLayout miriRixDownWave,
      @NonNull LinearLayout miriRixRoot, @NonNull View miriRixUpBar,
      @NonNull TextView miriRixUpLabel, @NonNull LinearLayout miriRixUpWave) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.miriRixDownBar = miriRixDownBar;
    this.miriRixDownLabel = miriRixDownLabel;
    this.miriRixDownWave = miriRixDownWave;
    this.miriRixRoot = miriRixRoot;
    this.miriRixUpBar = miriRixUpBar;
    this.miriRixUpLabel = miriRixUpLabel;
    this.miriRixUpWave = miriRixUpWave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMiriRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMiriRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params; attaching happens through addView only when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_miri_rix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMiriRixBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.miriRixDownBar;
      View miriRixDownBar = ViewBindings.findChildViewById(rootView, id);
      if (miriRixDownBar == null) {
        break missingId;
      }

      id = R.id.miriRixDownLabel;
      TextView miriRixDownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miriRixDownLabel == null) {
        break missingId;
      }

      id = R.id.miriRixDownWave;
      LinearLayout miriRixDownWave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (miriRixDownWave == null) {
        break missingId;
      }

      // The root cast is not done first here: the four lookups above run before it, so a missing
      // child among them is reported before a root of the wrong type would raise
      // ClassCastException.
      LinearLayout miriRixRoot = (LinearLayout) rootView;

      id = R.id.miriRixUpBar;
      View miriRixUpBar = ViewBindings.findChildViewById(rootView, id);
      if (miriRixUpBar == null) {
        break missingId;
      }

      id = R.id.miriRixUpLabel;
      TextView miriRixUpLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (miriRixUpLabel == null) {
        break missingId;
      }

      // If both bars, both labels and the down wave are found but this wave is absent, id is
      // R.id.miriRixUpWave when the message is built.
      id = R.id.miriRixUpWave;
      LinearLayout miriRixUpWave = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (miriRixUpWave == null) {
        break missingId;
      }

      return new ViewMiriRixBinding((LinearLayout) rootView, cardView,
          miriRixDownBar, miriRixDownLabel, miriRixDownWave,
          miriRixRoot, miriRixUpBar, miriRixUpLabel, miriRixUpWave);
    }
    // The name comes from getResourceName, so the message shows the resource entry rather than a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
