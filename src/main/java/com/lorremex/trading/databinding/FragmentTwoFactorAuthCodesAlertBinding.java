/*
 * Wraps an alert layout whose root is itself an AlertModalView with no required children. bind
 * therefore only checks the root for null and casts it, and alertModalView is the same object that
 * getRoot returns.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.AlertModalView;

public final class FragmentTwoFactorAuthCodesAlertBinding implements ViewBinding {
  @NonNull
  private final AlertModalView rootView;

  @NonNull
  public final AlertModalView alertModalView;

  private FragmentTwoFactorAuthCodesAlertBinding(@NonNull AlertModalView rootView,
      @NonNull AlertModalView alertModalView) {
    this.rootView = rootView;
    this.alertModalView = alertModalView;
  }

  @Override
  @NonNull
  public AlertModalView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthCodesAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthCodesAlertBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated root, not parent, is returned and handed to bind.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_codes_alert, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthCodesAlertBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only missing-view case, so it is rejected
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is any other view type.
    AlertModalView alertModalView = (AlertModalView) rootView;

    return new FragmentTwoFactorAuthCodesAlertBinding((AlertModalView) rootView, alertModalView);
  }
}
