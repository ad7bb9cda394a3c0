/*
 * Binds the history-deal card layout to typed fields. inflate builds the view tree under an
 * optional parent and hands it to bind. bind looks up each required child by id in a fixed order,
 * stops at the first one that is absent, and throws with that id's resource name. The nested deal
 * info block is wrapped by ViewDealBaseInfoBinding.bind, and the card root is kept twice, as
 * getRoot and as historyDealRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;

public final class AdapterItemHistoryDealBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding for the deal info block, built from the child view found under
   * R.id.dealBaseInfoView.
   */
  @NonNull
  public final ViewDealBaseInfoBinding dealBaseInfoView;

  @NonNull
  public final Barrier dealDateBarrier;

  @NonNull
  public final TextView dealEntryDate;

  @NonNull
  public final TextView dealEntryDateLabel;

  @NonNull
  public final TextView dealExitDate;

  @NonNull
  public final TextView dealExitDateLabel;

  @NonNull
  public final TextView dealRemarkTextView;

  @NonNull
  public final MaterialCardView historyDealRoot;

  private AdapterItemHistoryDealBinding(@NonNull MaterialCardView rootView,
      @NonNull ViewDealBaseInfoBinding dealBaseInfoView, @NonNull Barrier dealDateBarrier,
      @NonNull TextView dealEntryDate, @NonNull TextView dealEntryDateLabel,
      @NonNull TextView dealExitDate, @NonNull TextView dealExitDateLabel,
      @NonNull TextView dealRemarkTextView, @NonNull MaterialCardView historyDealRoot) {
    this.rootView = rootView;
    this.dealBaseInfoView = dealBaseInfoView;
    this.dealDateBarrier = dealDateBarrier;
    this.dealEntryDate = dealEntryDate;
    this.dealEntryDateLabel = dealEntryDateLabel;
    this.dealExitDate = dealExitDate;
    this.dealExitDateLabel = dealExitDateLabel;
    this.dealRemarkTextView = dealRemarkTextView;
    this.historyDealRoot = historyDealRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemHistoryDealBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemHistoryDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create fitting layout params. Attaching happens
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_history_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemHistoryDealBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dealBaseInfoView;
      View dealBaseInfoView = ViewBindings.findChildViewById(rootView, id);
      if (dealBaseInfoView == null) {
        break missingId;
      }
      // The nested binding is built from the found child view, not from rootView, and it is built
      // before the remaining lookups run.
      ViewDealBaseInfoBinding binding_dealBaseInfoView = ViewDealBaseInfoBinding.bind(dealBaseInfoView);

      id = R.id.dealDateBarrier;
      Barrier dealDateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dealDateBarrier == null) {
        break missingId;
      }

      id = R.id.dealEntryDate;
      TextView dealEntryDate = ViewBindings.findChildViewById(rootView, id);
      if (dealEntryDate == null) {
        break missingId;
      }

      id = R.id.dealEntryDateLabel;
      TextView dealEntryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealEntryDateLabel == null) {
        break missingId;
      }

      id = R.id.dealExitDate;
      TextView dealExitDate = ViewBindings.findChildViewById(rootView, id);
      if (dealExitDate == null) {
        break missingId;
      }

      id = R.id.dealExitDateLabel;
      TextView dealExitDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dealExitDateLabel == null) {
        break missingId;
      }

      id = R.id.dealRemarkTextView;
      TextView dealRemarkTextView = ViewBindings.findChildViewById(rootView, id);
      if (dealRemarkTextView == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a MaterialCardView fails with
      // ClassCastException, not with the missing-id error.
      MaterialCardView historyDealRoot = (MaterialCardView) rootView;

      return new AdapterItemHistoryDealBinding((MaterialCardView) rootView, binding_dealBaseInfoView,
          dealDateBarrier, dealEntryDate, dealEntryDateLabel, dealExitDate, dealExitDateLabel,
          dealRemarkTextView, historyDealRoot);
    }
    // Reached only through a break. For example, if the dealExitDate lookup failed, id is
    // R.id.dealExitDate.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names only the first missing view, since the lookups stop at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
