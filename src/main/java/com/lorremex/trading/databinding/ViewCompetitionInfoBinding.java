/*
 * Holds typed references into the competition info layout: a prize label and value, a risk-free
 * trades label and value, and a RoundedDashView. Callers get an instance from either inflate
 * overload or from bind on an existing view; bind looks up the five children in field order and
 * fails fast with the missing id, so every public field is non-null after construction.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.tournaments.menu.RoundedDashView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCompetitionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, exposed publicly under the layout root's own id name.
   */
  @NonNull
  public final ConstraintLayout competitionInfoRoot;

  @NonNull
  public final TextView prizeLabel;

  @NonNull
  public final TextView prizeValue;

  @NonNull
  public final TextView riskFreeTradesLabel;

  @NonNull
  public final TextView riskFreeTradesValue;

  /**
   * Typed as RoundedDashView, so the view at R.id.roundedDashView must be that class or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedDashView roundedDashView;

  private ViewCompetitionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionInfoRoot, @NonNull TextView prizeLabel,
      @NonNull TextView prizeValue, @NonNull TextView riskFreeTradesLabel,
      @NonNull TextView riskFreeTradesValue, @NonNull RoundedDashView roundedDashView) {
    this.rootView = rootView;
    this.competitionInfoRoot = competitionInfoRoot;
    this.prizeLabel = prizeLabel;
    this.prizeValue = prizeValue;
    this.riskFreeTradesLabel = riskFreeTradesLabel;
    this.riskFreeTradesValue = riskFreeTradesValue;
    this.roundedDashView = roundedDashView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached: with a null parent no container layout params are applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params; the explicit addView below handles attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_competition_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompetitionInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout competitionInfoRoot = (ConstraintLayout) rootView;

      // Lookups run in a fixed order; if prizeLabel exists but prizeValue is absent, the checks
      // stop at the second one and id still equals R.id.prizeValue for the error.
      id = R.id.prizeLabel;
      TextView prizeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prizeLabel == null) {
        break missingId;
      }

      id = R.id.prizeValue;
      TextView prizeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prizeValue == null) {
        break missingId;
      }

      id = R.id.riskFreeTradesLabel;
      TextView riskFreeTradesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riskFreeTradesLabel == null) {
        break missingId;
      }

      id = R.id.riskFreeTradesValue;
      TextView riskFreeTradesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (riskFreeTradesValue == null) {
        break missingId;
      }

      id = R.id.roundedDashView;
      RoundedDashView roundedDashView = (RoundedDashView) ViewBindings.findChildViewById(rootView, id);
      if (roundedDashView == null) {
        break missingId;
      }

      return new ViewCompetitionInfoBinding((ConstraintLayout) rootView, competitionInfoRoot,
          prizeLabel, prizeValue, riskFreeTradesLabel, riskFreeTradesValue, roundedDashView);
    }
    // getResourceName turns the numeric id back into its package:type/entry resource name, giving
    // a readable message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
