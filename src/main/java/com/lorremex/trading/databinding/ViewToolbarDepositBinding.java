/*
 * Binds a toolbar layout rooted at a LinearLayout that holds a required ProgressButton for payment
 * and an optional MaterialButton for rebuy. bind requires the payment button and throws with its
 * resource name otherwise. The rebuy lookup may return null and is stored as it is, so callers
 * must null-check rebuyButton.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.ProgressButton;

/** Binds the trading toolbar's deposit button and, where the layout has it, its rebuy button. */
public final class ViewToolbarDepositBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton paymentButton;

  /**
   * Null when the inflated layout has no view with R.id.rebuyButton.
   */
  @Nullable
  public final MaterialButton rebuyButton;

  private ViewToolbarDepositBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton paymentButton, @Nullable MaterialButton rebuyButton) {
    this.rootView = rootView;
    this.paymentButton = paymentButton;
    this.rebuyButton = rebuyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarDepositBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_toolbar_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarDepositBinding bind(@NonNull View rootView) {
    int id = R.id.paymentButton;
    ProgressButton paymentButton = ViewBindings.findChildViewById(rootView, id);
    if (paymentButton != null) {
      // Looked up only after the payment button is found; a null result here is not an error.
      MaterialButton rebuyButton = ViewBindings.findChildViewById(rootView, R.id.rebuyButton);
      return new ViewToolbarDepositBinding((LinearLayout) rootView, paymentButton, rebuyButton);
    }
    // id still holds R.id.paymentButton at this point, so the message names the payment button's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
