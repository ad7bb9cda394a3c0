/*
 * Binds the sell panel for an active deal: a LinearLayout root with a deal id text, a sell button,
 * and the FrameLayout that holds the button. inflate produces the layout, and bind finds the three
 * children by id, in that order, keeping them and the root in final fields. If any child is
 * absent, binding stops at the first missing one and throws a NullPointerException naming it.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewPelsaTiaSellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout activeDealSellRoot;

  @NonNull
  public final TextView dealId;

  @NonNull
  public final ScalableButton sellButton;

  @NonNull
  public final FrameLayout sellButtonContainer;

  private ViewPelsaTiaSellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeDealSellRoot, @NonNull TextView dealId,
      @NonNull ScalableButton sellButton, @NonNull FrameLayout sellButtonContainer) {
    this.rootView = rootView;
    this.activeDealSellRoot = activeDealSellRoot;
    this.dealId = dealId;
    this.sellButton = sellButton;
    this.sellButtonContainer = sellButtonContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPelsaTiaSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPelsaTiaSellBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root, not parent, comes back for bind. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.view_pelsa_tia_sell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPelsaTiaSellBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      LinearLayout activeDealSellRoot = (LinearLayout) rootView;

      id = R.id.deal_id;
      TextView dealId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dealId == null) {
        break missingId;
      }

      id = R.id.sell_button;
      ScalableButton sellButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
      if (sellButton == null) {
        break missingId;
      }

      // The container is checked after the button, so when both are missing the message names the
      // sell_button id.
      id = R.id.sell_button_container;
      FrameLayout sellButtonContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (sellButtonContainer == null) {
        break missingId;
      }

      return new ViewPelsaTiaSellBinding((LinearLayout) rootView, activeDealSellRoot, dealId,
          sellButton, sellButtonContainer);
    }
    // id still holds the id that failed, since every break directly follows its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
