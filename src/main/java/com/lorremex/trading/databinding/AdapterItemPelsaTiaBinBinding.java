/*
 * Binds a deal list item built from four included layouts, each wrapped in its own binding class.
 * bind finds each included view by id under the root ConstraintLayout and passes it to the
 * matching class's bind. The order is base info, progress timer, sell view, then closed view. The
 * root is kept as both rootView and binDealRoot. Any missing view ends bind with an exception, so
 * no partial binding is returned.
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

public final class AdapterItemPelsaTiaBinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewDealBaseInfoBinding binBaseInfoView;

  @NonNull
  public final ConstraintLayout binDealRoot;

  @NonNull
  public final ViewProgressbarCardBinding binProgressTimer;

  @NonNull
  public final ViewPelsaTiaSellBinding binSellView;

  @NonNull
  public final ViewActiveDealClosedBinding closedView;

  private AdapterItemPelsaTiaBinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewDealBaseInfoBinding binBaseInfoView,
      @NonNull ConstraintLayout binDealRoot,
      @NonNull ViewProgressbarCardBinding binProgressTimer,
      @NonNull ViewPelsaTiaSellBinding binSellView,
      @NonNull ViewActiveDealClosedBinding closedView) {
    this.rootView = rootView;
    this.binBaseInfoView = binBaseInfoView;
    this.binDealRoot = binDealRoot;
    this.binProgressTimer = binProgressTimer;
    this.binSellView = binSellView;
    this.closedView = closedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPelsaTiaBinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPelsaTiaBinBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by addView only when asked; a null
    // parent with true throws there.
    View root = inflater.inflate(R.layout.adapter_item_pelsa_tia_bin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPelsaTiaBinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break reports the first one absent. If binBaseInfoView
    // and binProgressTimer exist but binSellView does not, the message names R.id.binSellView and
    // closedView is never searched.
    missingId: {
      id = R.id.binBaseInfoView;
      View binBaseInfoView = ViewBindings.findChildViewById(rootView, id);
      if (binBaseInfoView == null) {
        break missingId;
      }
      // An exception from the nested bind is not caught here, so it ends this bind as well.
      ViewDealBaseInfoBinding bindBinBaseInfoView = ViewDealBaseInfoBinding.bind(binBaseInfoView);

      // Needs no id even though it sits between lookups. A root that is not a ConstraintLayout
      // throws ClassCastException here, after base info has already been bound.
      ConstraintLayout binDealRoot = (ConstraintLayout) rootView;

      id = R.id.binProgressTimer;
      View binProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (binProgressTimer == null) {
        break missingId;
      }
      ViewProgressbarCardBinding bindBinProgressTimer = ViewProgressbarCardBinding.bind(binProgressTimer);

      id = R.id.binSellView;
      View binSellView = ViewBindings.findChildViewById(rootView, id);
      if (binSellView == null) {
        break missingId;
      }
      ViewPelsaTiaSellBinding bindBinSellView = ViewPelsaTiaSellBinding.bind(binSellView);

      id = R.id.closedView;
      View closedView = ViewBindings.findChildViewById(rootView, id);
      if (closedView == null) {
        break missingId;
      }
      ViewActiveDealClosedBinding bindClosedView = ViewActiveDealClosedBinding.bind(closedView);

      return new AdapterItemPelsaTiaBinBinding((ConstraintLayout) rootView, bindBinBaseInfoView,
          binDealRoot, bindBinProgressTimer, bindBinSellView, bindClosedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
