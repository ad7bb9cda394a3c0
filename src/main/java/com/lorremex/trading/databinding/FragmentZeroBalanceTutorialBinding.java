/*
 * Binds a layout that consists of a single AlertModalView, exposing that root through getRoot and
 * again as alertModalView. bind only checks the root and casts it, since there are no child views
 * to find.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.AlertModalView;

import androidx.viewbinding.ViewBinding;

public final class FragmentZeroBalanceTutorialBinding implements ViewBinding {
  @NonNull
  private final AlertModalView rootView;

  @NonNull
  public final AlertModalView alertModalView;

  private FragmentZeroBalanceTutorialBinding(@NonNull AlertModalView rootView,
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
  public static FragmentZeroBalanceTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZeroBalanceTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_zero_balance_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZeroBalanceTutorialBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null in both fields, so this check stops a null root
    // early with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    AlertModalView alertModalView = (AlertModalView) rootView;

    return new FragmentZeroBalanceTutorialBinding((AlertModalView) rootView, alertModalView);
  }
}
