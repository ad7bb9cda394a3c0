/*
 * Provides typed access to a deal's summary row: its icon, asset name, the ixneFen text,
 * investment, rate and trend image, under a LinearLayout root. The one-argument inflate delegates
 * to the three-argument one with no parent. That one inflates without attaching, optionally adds
 * the root to the parent, and calls bind. bind resolves the six children in order. It either
 * returns a binding with all of them or throws a NullPointerException naming the first id that had
 * no view.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of R.layout.view_deal_base_info, as its callers use them.
 */
public final class ViewDealBaseInfoBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts it to LinearLayout, so the layout's root must
   * be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dealIcon;

  @NonNull
  public final TextView dealAssetName;

  @NonNull
  public final TextView ixneFen;

  @NonNull
  public final TextView dealInvestment;

  @NonNull
  public final TextView dealRate;

  @NonNull
  public final ImageView dealTrend;

  private ViewDealBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView dealIcon, @NonNull TextView dealAssetName, @NonNull TextView ixneFen, @NonNull TextView dealInvestment, @NonNull TextView dealRate, @NonNull ImageView dealTrend) {
    this.rootView = rootView;
    this.dealIcon = dealIcon;
    this.dealAssetName = dealAssetName;
    this.ixneFen = ixneFen;
    this.dealInvestment = dealInvestment;
    this.dealRate = dealRate;
    this.dealTrend = dealTrend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDealBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDealBaseInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the returned view. A true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.view_deal_base_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDealBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: dealIcon, dealAssetName, ixneFen, dealInvestment, dealRate,
    // dealTrend. A null at any step breaks out with id still set to that step's id, and the later
    // views are not searched.
    missingId: {
      id = R.id.dealIcon;
      ImageView dealIcon = ViewBindings.findChildViewById(rootView, id);
      if (dealIcon == null) {
        break missingId;
      }

      id = R.id.dealAssetName;
      TextView dealAssetName = ViewBindings.findChildViewById(rootView, id);
      if (dealAssetName == null) {
        break missingId;
      }

      id = R.id.ixneFen;
      TextView ixneFen = ViewBindings.findChildViewById(rootView, id);
      if (ixneFen == null) {
        break missingId;
      }

      id = R.id.dealInvestment;
      TextView dealInvestment = ViewBindings.findChildViewById(rootView, id);
      if (dealInvestment == null) {
        break missingId;
      }

      id = R.id.dealRate;
      TextView dealRate = ViewBindings.findChildViewById(rootView, id);
      if (dealRate == null) {
        break missingId;
      }

      id = R.id.dealTrend;
      ImageView dealTrend = ViewBindings.findChildViewById(rootView, id);
      if (dealTrend == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the new binding holds a
      // found view.
      return new ViewDealBaseInfoBinding((LinearLayout) rootView, dealIcon, dealAssetName, ixneFen, dealInvestment, dealRate, dealTrend);
    }
    // Converts the id left by the failing step into its resource name. For example, a missing
    // dealRate yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
