/*
 * Holds typed references to the risk-free trades timer popup layout, a LinearLayout root with an
 * icon ImageView and a message TextView. Both inflate methods inflate the layout and hand the root
 * to bind, which is also the entry point for a root inflated elsewhere. bind fills the fields only
 * after every required child is found, so a returned binding has no null fields.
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

public final class ViewPopupRiskFreeTradesTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final LinearLayout riskFreeTradesTimerPopupRoot;

  private ViewPopupRiskFreeTradesTimerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull TextView message,
      @NonNull LinearLayout riskFreeTradesTimerPopupRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.message = message;
    this.riskFreeTradesTimerPopupRoot = riskFreeTradesTimerPopupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupRiskFreeTradesTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupRiskFreeTradesTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_risk_free_trades_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupRiskFreeTradesTimerBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // that child; for example, a missing message leaves id at R.id.message and the exception text
    // carries its resource name.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout; this local
      // and the private root field end up as the same object.
      LinearLayout riskFreeTradesTimerPopupRoot = (LinearLayout) rootView;

      return new ViewPopupRiskFreeTradesTimerBinding((LinearLayout) rootView, icon, message,
          riskFreeTradesTimerPopupRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
