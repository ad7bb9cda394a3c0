/*
 * Binds the view_chart_deal layout, a LinearLayout holding four children: marker, point and
 * textBackground as ImageViews, and text as a TextView. bind checks them in the order marker,
 * point, text, text_background and stops at the first absent one. Only that single ID appears in
 * the error, even when several views are missing. Fields are public and final, so callers reach
 * each child directly after one lookup pass.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChartDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chartDealRoot;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final ImageView point;

  @NonNull
  public final TextView text;

  /**
   * This field is looked up by R.id.text_background, so the layout ID uses the underscore spelling
   * while the field is camel-case.
   */
  @NonNull
  public final ImageView textBackground;

  private ViewChartDealBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout chartDealRoot,
      @NonNull ImageView marker, @NonNull ImageView point, @NonNull TextView text,
      @NonNull ImageView textBackground) {
    this.rootView = rootView;
    this.chartDealRoot = chartDealRoot;
    this.marker = marker;
    this.point = point;
    this.text = text;
    this.textBackground = textBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartDealBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      LinearLayout chartDealRoot = (LinearLayout) rootView;

      id = R.id.marker;
      // Example: with marker and text both missing, the break happens here with id equal to
      // R.id.marker, and text is never looked up.
      ImageView marker = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.point;
      ImageView point = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text_background;
      ImageView textBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (textBackground == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, which is what allows
      // every field to carry @NonNull.
      return new ViewChartDealBinding((LinearLayout) rootView, chartDealRoot, marker, point, text,
          textBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChartDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root is attached
    // in the next step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.view_chart_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
