/*
 * Binds the fragment_alternative_payment_methods layout, whose NestedScrollView root wraps a
 * RecyclerView, to typed fields. The inflate overloads create the view tree and pass it to bind.
 * bind casts the root and looks up the list by id, throwing a NullPointerException with the id's
 * resource name if the list is missing.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

public final class FragmentAlternativePaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView alternativePaymentMethodsRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentAlternativePaymentMethodsBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView alternativePaymentMethodsRoot,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.alternativePaymentMethodsRoot = alternativePaymentMethodsRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlternativePaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlternativePaymentMethodsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent is used only for LayoutParams; attaching is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alternative_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlternativePaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as alternativePaymentMethodsRoot and is cast before any lookup, so a root
      // of another type throws ClassCastException rather than the missing-id error.
      NestedScrollView alternativePaymentMethodsRoot = (NestedScrollView) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentAlternativePaymentMethodsBinding((NestedScrollView) rootView,
          alternativePaymentMethodsRoot, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
