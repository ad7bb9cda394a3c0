/*
 * Binds the current deal label layout, a LinearLayout root with an income text view and four
 * children held only as plain View: a corner, a triangle, a point and a trend view. bind fetches
 * the five children by id in field order and either builds an instance with all of them or throws
 * a NullPointerException naming the first missing id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCurrentDealLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, exposed under the root's own id name.
   */
  @NonNull
  public final LinearLayout cfdDealRoot;

  /**
   * Typed as plain View, so any view class at this id is accepted; bind checks only that it is
   * present.
   */
  @NonNull
  public final View incomeCornerView;

  @NonNull
  public final TextView incomeTextView;

  @NonNull
  public final View incomeTriangleView;

  @NonNull
  public final View pointView;

  @NonNull
  public final View trendView;

  private ViewCurrentDealLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cfdDealRoot, @NonNull View incomeCornerView,
      @NonNull TextView incomeTextView, @NonNull View incomeTriangleView, @NonNull View pointView,
      @NonNull View trendView) {
    this.rootView = rootView;
    this.cfdDealRoot = cfdDealRoot;
    this.incomeCornerView = incomeCornerView;
    this.incomeTextView = incomeTextView;
    this.incomeTriangleView = incomeTriangleView;
    this.pointView = pointView;
    this.trendView = trendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCurrentDealLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCurrentDealLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never auto-attaches; attaching depends on
    // attachToParent alone and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_current_deal_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCurrentDealLabelBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the child that was not
    // found.
    int id;
    missingId: {
      LinearLayout cfdDealRoot = (LinearLayout) rootView;

      id = R.id.incomeCornerView;
      // No cast here: with a plain View field, only a null result can make this step fail.
      View incomeCornerView = ViewBindings.findChildViewById(rootView, id);
      if (incomeCornerView == null) {
        break missingId;
      }

      id = R.id.incomeTextView;
      TextView incomeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (incomeTextView == null) {
        break missingId;
      }

      id = R.id.incomeTriangleView;
      View incomeTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTriangleView == null) {
        break missingId;
      }

      id = R.id.pointView;
      View pointView = ViewBindings.findChildViewById(rootView, id);
      if (pointView == null) {
        break missingId;
      }

      id = R.id.trendView;
      View trendView = ViewBindings.findChildViewById(rootView, id);
      if (trendView == null) {
        break missingId;
      }

      return new ViewCurrentDealLabelBinding((LinearLayout) rootView, cfdDealRoot,
          incomeCornerView, incomeTextView, incomeTriangleView, pointView, trendView);
    }
    // For example, if pointView is missing, the three earlier lookups succeed, id is
    // R.id.pointView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
