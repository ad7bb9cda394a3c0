/*
 * Binds a currency card layout: inflate builds it detached, and bind looks up its one label and
 * exposes the card both as the root and as a public field. A missing label stops binding with a
 * NullPointerException that names the id.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;

/**
 * Written because no file holds it: the views of adapter_item_currency (a currency's card on the
 * sign-up form). getRoot() and currencyItemRoot are the same card.
 */
public final class AdapterItemCurrencyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;
  @NonNull
  public final TextView currencyLabel;
  @NonNull
  public final MaterialCardView currencyItemRoot;

  /**
   * currencyItemRoot is given the root itself, so both fields point to one card and a change made
   * through either is seen through the other.
   */
  private AdapterItemCurrencyBinding(@NonNull MaterialCardView rootView, @NonNull TextView currencyLabel) {
    this.rootView = rootView;
    this.currencyLabel = currencyLabel;
    this.currencyItemRoot = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout root, not the parent, reaches bind;
    // parent may be null only when the flag is false.
    View root = inflater.inflate(R.layout.adapter_item_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCurrencyBinding bind(@NonNull View rootView) {
    TextView currencyLabel = ViewBindings.findChildViewById(rootView, R.id.currencyLabel);
    if (currencyLabel == null) {
      String missingId = rootView.getResources().getResourceName(R.id.currencyLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a MaterialCardView, or the cast throws ClassCastException.
    return new AdapterItemCurrencyBinding((MaterialCardView) rootView, currencyLabel);
  }
}
