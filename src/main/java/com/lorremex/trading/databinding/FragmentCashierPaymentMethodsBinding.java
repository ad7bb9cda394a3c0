/*
 * Binds fragment_cashier_payment_methods, a FrameLayout holding a progress bar, a list and an
 * included try-again component. bind checks the progress bar, the list and the include in that
 * order, and the first one missing ends the lookup with a NullPointerException naming its id. The
 * included view is handed to ComponentTryAgainViewDayBinding.bind, so tryAgainView exposes that
 * component's icon, title and button rather than a bare View.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentCashierPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout cashierPaymentMethodsRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the included layout; its root is the view found under R.id.tryAgainView.
   */
  @NonNull
  public final ComponentTryAgainViewDayBinding tryAgainView;

  private FragmentCashierPaymentMethodsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cashierPaymentMethodsRoot, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull ComponentTryAgainViewDayBinding tryAgainView) {
    this.rootView = rootView;
    this.cashierPaymentMethodsRoot = cashierPaymentMethodsRoot;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.tryAgainView = tryAgainView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCashierPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCashierPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply LayoutParams, while addView below attaches
    // only on request; parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_cashier_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashierPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FrameLayout cashierPaymentMethodsRoot = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // id is assigned before the lookup, so a failure here reports this include's id.
      id = R.id.tryAgainView;
      View tryAgainView = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainView == null) {
        break missingId;
      }
      // The nested bind can throw on its own: if the include lacks errorTitle, the message names
      // errorTitle, not tryAgainView.
      ComponentTryAgainViewDayBinding binding_tryAgainView = ComponentTryAgainViewDayBinding.bind(tryAgainView);

      return new FragmentCashierPaymentMethodsBinding((FrameLayout) rootView,
          cashierPaymentMethodsRoot, progressBar, recyclerView, binding_tryAgainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
