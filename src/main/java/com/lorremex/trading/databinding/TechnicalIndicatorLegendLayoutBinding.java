/*
 * Binds the technical indicator legend layout to typed fields: a ConstraintLayout root holding a
 * name label, a markers row, and three children typed only as View. The inflate overloads build
 * the tree and delegate to bind. bind finds five children in order, casts the root last, and
 * builds the binding with the root passed as both rootView and technicalIndicatorLegendRoot.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TechnicalIndicatorLegendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickableView;

  @NonNull
  public final TextView indicatorNameLabel;

  @NonNull
  public final View indicatorSettings;

  @NonNull
  public final View labelBackground;

  @NonNull
  public final LinearLayout markersLayout;

  @NonNull
  public final ConstraintLayout technicalIndicatorLegendRoot;

  private TechnicalIndicatorLegendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickableView, @NonNull TextView indicatorNameLabel,
      @NonNull View indicatorSettings, @NonNull View labelBackground,
      @NonNull LinearLayout markersLayout,
      @NonNull ConstraintLayout technicalIndicatorLegendRoot) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.indicatorNameLabel = indicatorNameLabel;
    this.indicatorSettings = indicatorSettings;
    this.labelBackground = labelBackground;
    this.markersLayout = markersLayout;
    this.technicalIndicatorLegendRoot = technicalIndicatorLegendRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TechnicalIndicatorLegendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TechnicalIndicatorLegendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; addView below attaches the root
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.technical_indicator_legend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TechnicalIndicatorLegendLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      id = R.id.clickableView;
      // clickableView, indicatorSettings and labelBackground are typed only as View, so any widget
      // carrying each id is accepted and callers get just the View API for them.
      View clickableView = ViewBindings.findChildViewById(rootView, id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.indicatorNameLabel;
      TextView indicatorNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNameLabel == null) {
        break missingId;
      }

      id = R.id.indicatorSettings;
      View indicatorSettings = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSettings == null) {
        break missingId;
      }

      id = R.id.labelBackground;
      View labelBackground = ViewBindings.findChildViewById(rootView, id);
      if (labelBackground == null) {
        break missingId;
      }

      id = R.id.markersLayout;
      LinearLayout markersLayout = ViewBindings.findChildViewById(rootView, id);
      if (markersLayout == null) {
        break missingId;
      }

      // The cast comes after all five lookups, so a root missing a child always reports that
      // child's id before its own type is checked. A root that has all five children but is not a
      // ConstraintLayout throws a ClassCastException here.
      ConstraintLayout technicalIndicatorLegendRoot = (ConstraintLayout) rootView;

      return new TechnicalIndicatorLegendLayoutBinding((ConstraintLayout) rootView, clickableView,
          indicatorNameLabel, indicatorSettings, labelBackground, markersLayout,
          technicalIndicatorLegendRoot);
    }
    // If, say, markersLayout is the only absent child, the four earlier views are found, id still
    // holds markersLayout's id, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
