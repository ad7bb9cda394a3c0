/*
 * Provides typed access to the payment popup's image and message text under a LinearLayout root.
 * Both inflate overloads end in bind, after inflating detached and optionally adding the root to
 * the parent. bind looks up the image first, then the message. It throws a NullPointerException
 * naming the first id it could not find, and returns a binding only when both exist.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for view_popup_payment: the payment result popup, an icon beside its message.
 */
public final class ViewPopupPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView paymentMessage;

  private ViewPopupPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView paymentMessage) {
    this.rootView = rootView;
    this.image = image;
    this.paymentMessage = paymentMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupPaymentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the popup root. A true attachToParent adds it to
    // parent afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_popup_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Two lookups run in order. A break after the first means the image was missing, and a break
    // after the second means the message was.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.paymentMessage;
      TextView paymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (paymentMessage == null) {
        break missingId;
      }
      // The cast demands a LinearLayout root. Any other root type throws ClassCastException.
      return new ViewPopupPaymentBinding((LinearLayout) rootView, image, paymentMessage);
    }
    // Runs only on a failed lookup, and turns the id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
