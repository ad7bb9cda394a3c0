/*
 * Binds a deal list item made of three included layouts: base info, a close view and a closed
 * view, each with its own binding class. bind resolves them by id under the root ConstraintLayout
 * in that order and passes each to its class's bind. The root doubles as cfdDealItemRoot. The
 * first missing view ends bind with an exception.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterItemPelsaTiaCfdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDealBaseInfoBinding baseInfoView;

  @NonNull
  public final ConstraintLayout cfdDealItemRoot;

  @NonNull
  public final ViewActiveCfdDealCloseBinding closeView;

  @NonNull
  public final ViewActiveDealClosedBinding closedView;

  private AdapterItemPelsaTiaCfdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDealBaseInfoBinding baseInfoView,
      @NonNull ConstraintLayout cfdDealItemRoot, @NonNull ViewActiveCfdDealCloseBinding closeView,
      @NonNull ViewActiveDealClosedBinding closedView) {
    this.rootView = rootView;
    this.baseInfoView = baseInfoView;
    this.cfdDealItemRoot = cfdDealItemRoot;
    this.closeView = closeView;
    this.closedView = closedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPelsaTiaCfdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPelsaTiaCfdBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView does so on request and throws if parent is null.
    View root = inflater.inflate(R.layout.adapter_item_pelsa_tia_cfd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPelsaTiaCfdBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the exception below names the view that was absent.
    // With baseInfoView and closeView present but closedView missing, it names R.id.closedView.
    missingId: {
      id = R.id.baseInfoView;
      View baseInfoView = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoView == null) {
        break missingId;
      }
      ViewDealBaseInfoBinding bindBaseInfoView = ViewDealBaseInfoBinding.bind(baseInfoView);

      ConstraintLayout cfdDealItemRoot = (ConstraintLayout) rootView;

      // closeView and closedView are separate ids bound by different classes, so each must match
      // its own included layout.
      id = R.id.closeView;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }
      ViewActiveCfdDealCloseBinding bindCloseView = ViewActiveCfdDealCloseBinding.bind(closeView);

      id = R.id.closedView;
      View closedView = ViewBindings.findChildViewById(rootView, id);
      if (closedView == null) {
        break missingId;
      }
      ViewActiveDealClosedBinding bindClosedView = ViewActiveDealClosedBinding.bind(closedView);

      return new AdapterItemPelsaTiaCfdBinding((ConstraintLayout) rootView, bindBaseInfoView,
          cfdDealItemRoot, bindCloseView, bindClosedView);
    }
    // Reached only by a break from the labelled block; a successful bind returns before this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
