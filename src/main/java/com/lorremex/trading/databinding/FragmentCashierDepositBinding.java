/*
 * Binds the cashier deposit form's layout by its FrameLayout root only, with no child views
 * exposed.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/**
 * The binding of the deposit form's layout (fragment_cashier_deposit), which
 * brironia/deposit/CashierDepositBindFunction names DepositFragmentBinding. Written because no
 * file holds it; that function reads only its root.
 */
public final class FragmentCashierDepositBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentCashierDepositBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashierDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent and is added to it by hand only when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cashier_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashierDepositBinding bind(@NonNull View rootView) {
    // Throws with the message rootView on null even though the parameter is marked non-null, since
    // the annotation is not enforced at run time. A root that is not a FrameLayout fails the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FragmentCashierDepositBinding((FrameLayout) rootView);
  }
}
