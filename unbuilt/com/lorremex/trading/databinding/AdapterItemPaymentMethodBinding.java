package com.lorremex.trading.databinding;

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2;

import VEir2JeA1M2msWxaZwkTNm.d8ucud756CAXERiu5;
import VEir2JeA1M2msWxaZwkTNm.vY4HVs95qt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

/**
 * Binding for a payment method card: an image and a label inside a MaterialCardView root, which is
 * also exposed as paymentMethodRoot.
 */
public final class AdapterItemPaymentMethodBinding implements d8ucud756CAXERiu5 {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCardView paymentMethodRoot;

  @NonNull
  public static AdapterItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(ResourceIds2.paymentMethodLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  private AdapterItemPaymentMethodBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView image, @NonNull TextView label,
      @NonNull MaterialCardView paymentMethodRoot) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.paymentMethodRoot = paymentMethodRoot;
  }

  @NonNull
  public static AdapterItemPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // image is looked up first, then label; the first null result breaks out with its id, so the
    // exception names that view.
    missingId: {
      id = ResourceIds.imageId;
      ImageView image = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.labelId;
      TextView label = vY4HVs95qt.zB06gahsc2MUSR(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a missing child is reported before a
      // wrong root type; the same card fills both root fields.
      MaterialCardView rootView1 = (MaterialCardView) rootView;
      return new AdapterItemPaymentMethodBinding(rootView1, image, label, rootView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
