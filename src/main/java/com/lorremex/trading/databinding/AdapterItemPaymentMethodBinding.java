/*
 * Binds a payment method card: a MaterialCardView root holding an image and a text label. inflate
 * inflates the card unattached, adds it to the parent on request, and calls bind. bind finds the
 * image and then the label by id, and only then casts the root. The card is stored as both
 * rootView and paymentMethodRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class AdapterItemPaymentMethodBinding implements ViewBinding {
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
    View root = inflater.inflate(R.layout.adapter_item_payment_method, parent, false);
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
    missingId: {
      // The image is resolved before the label, so if both are absent the exception names imageId.
      id = R.id.imageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.labelId;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Here the cast comes after both lookups, so a missing child is always reported before a
      // wrong root type can throw ClassCastException.
      MaterialCardView rootView1 = (MaterialCardView) rootView;
      // rootView1 is passed twice, filling both rootView and paymentMethodRoot with the same card.
      return new AdapterItemPaymentMethodBinding(rootView1, image, label, rootView1);
    }
    // Reached only by a break; getResourceName converts the failing id into its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
