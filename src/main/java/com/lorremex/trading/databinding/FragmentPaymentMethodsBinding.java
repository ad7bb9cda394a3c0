/*
 * Binds the payment-methods layout, a FrameLayout root that holds a cover view, a Compose view for
 * the empty list, a progress bar, a RecyclerView, a ShadingButtonsView and a TryAgainView. Each
 * inflate overload inflates the layout and passes the root to bind, which finds each child by id
 * in declaration order and throws on the first missing one. The root FrameLayout is held in both
 * rootView and paymentMethodsRoot.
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
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.TryAgainView;
import com.lorremex.trading.views.components.buttons.ShadingButtonsView;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final ComposeView emptyPaymentsView;

  @NonNull
  public final FrameLayout paymentMethodsRoot;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadingButtonsView shadingButtonsView;

  @NonNull
  public final TryAgainView tryAgainView;

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false a given parent contributes only layout params; addView below
    // attaches the root, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Private so instances come only from bind, which has already checked every looked-up view for
   * null.
   */
  private FragmentPaymentMethodsBinding(@NonNull FrameLayout rootView, @NonNull View cover,
      @NonNull ComposeView emptyPaymentsView, @NonNull FrameLayout paymentMethodsRoot,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ShadingButtonsView shadingButtonsView, @NonNull TryAgainView tryAgainView) {
    this.rootView = rootView;
    this.cover = cover;
    this.emptyPaymentsView = emptyPaymentsView;
    this.paymentMethodsRoot = paymentMethodsRoot;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.shadingButtonsView = shadingButtonsView;
    this.tryAgainView = tryAgainView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.coverId;
      // Lookups go through the root's children, never the root itself; a null result leaves id set
      // for the error message.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.emptyPaymentsViewId;
      ComposeView emptyPaymentsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyPaymentsView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so id keeps its previous value; a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout paymentMethodsRoot = (FrameLayout) rootView;

      id = R.id.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerViewId;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadingButtonsViewId;
      ShadingButtonsView shadingButtonsView = ViewBindings.findChildViewById(rootView, id);
      if (shadingButtonsView == null) {
        break missingId;
      }

      id = R.id.tryAgainViewId;
      TryAgainView tryAgainView = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainView == null) {
        break missingId;
      }

      // All six child lookups succeeded at this point, so no field is null.
      return new FragmentPaymentMethodsBinding((FrameLayout) rootView, cover, emptyPaymentsView, paymentMethodsRoot, progressBar, recyclerView, shadingButtonsView, tryAgainView);
    }
    // Example: if only the RecyclerView is missing, the first three lookups pass, id holds
    // R.id.recyclerViewId and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
