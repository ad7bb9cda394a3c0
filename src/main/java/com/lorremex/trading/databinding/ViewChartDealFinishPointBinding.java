/*
 * Binds the view_chart_deal_finish_point layout, a FrameLayout root with a single ImageView child,
 * point. bind does one lookup, so the missingId path can only ever report R.id.point. The inflate
 * overloads build the view and delegate to bind.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChartDealFinishPointBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chartDealFinishPointRoot;

  /**
   * The lookup searches only under this root, so a view with the same point ID elsewhere, such as
   * in a view_chart_deal layout, is not picked up.
   */
  @NonNull
  public final ImageView point;

  private ViewChartDealFinishPointBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chartDealFinishPointRoot, @NonNull ImageView point) {
    this.rootView = rootView;
    this.chartDealFinishPointRoot = chartDealFinishPointRoot;
    this.point = point;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChartDealFinishPointBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      // The cast throws ClassCastException for a root that is not a FrameLayout, before point is
      // looked up.
      FrameLayout chartDealFinishPointRoot = (FrameLayout) rootView;

      id = R.id.point;
      ImageView point = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      return new ViewChartDealFinishPointBinding((FrameLayout) rootView, chartDealFinishPointRoot,
          point);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChartDealFinishPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChartDealFinishPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_chart_deal_finish_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
