/*
 * Binds the not-enough-money layout, whose ClosableLayout root contains a ProgressButton for
 * depositing. Both inflate overloads hand the inflated root to bind, which requires that button
 * and stores the root under two fields, rootView and notEnoughMoneyRoot.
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
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentNotEnoughMoneyBinding implements ViewBinding {
  @NonNull
  private final ClosableLayout rootView;

  @NonNull
  public final ProgressButton depositButton;

  @NonNull
  public final ClosableLayout notEnoughMoneyRoot;

  @NonNull
  public static FragmentNotEnoughMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotEnoughMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only lends layout params; attaching when requested goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_not_enough_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ClosableLayout getRootView() {
    return rootView;
  }

  private FragmentNotEnoughMoneyBinding(@NonNull ClosableLayout rootView,
      @NonNull ProgressButton depositButton, @NonNull ClosableLayout notEnoughMoneyRoot) {
    this.rootView = rootView;
    this.depositButton = depositButton;
    this.notEnoughMoneyRoot = notEnoughMoneyRoot;
  }

  @NonNull
  public static FragmentNotEnoughMoneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.depositButtonId;
      // Only the root's descendants are searched; if the deposit button is absent, id keeps
      // R.id.depositButtonId and the code after the block reports that name.
      ProgressButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      // The root itself is not looked up by id; a root that is not a ClosableLayout throws
      // ClassCastException here.
      ClosableLayout notEnoughMoneyRoot = (ClosableLayout) rootView;

      return new FragmentNotEnoughMoneyBinding((ClosableLayout) rootView, depositButton, notEnoughMoneyRoot);
    }
    // Reached only by break, so id is always the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
