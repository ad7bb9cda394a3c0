/*
 * Binds the payment status layout: a ClosableLayout root with an action button, a status image,
 * and title and content text views. Both inflate overloads pass the inflated root to bind, which
 * finds the four children by id in a fixed order and throws naming the first one absent; the root
 * is stored in both rootView and paymentStatusRoot.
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

import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final ClosableLayout rootView;

  @NonNull
  public final ScalableButton actionButton;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ClosableLayout paymentStatusRoot;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching when asked
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ClosableLayout getRootView() {
    return rootView;
  }

  private FragmentPaymentStatusBinding(@NonNull ClosableLayout rootView,
      @NonNull ScalableButton actionButton, @NonNull TextView contentTextView,
      @NonNull ClosableLayout paymentStatusRoot, @NonNull ImageView statusImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentTextView = contentTextView;
    this.paymentStatusRoot = paymentStatusRoot;
    this.statusImageView = statusImageView;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public static FragmentPaymentStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionButtonId;
      // Children are searched below the root, not on the root itself; each failed lookup breaks
      // out with id naming that view.
      ScalableButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentTextViewId;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // This cast does not set id and cannot break; a root of another type throws
      // ClassCastException.
      ClosableLayout paymentStatusRoot = (ClosableLayout) rootView;

      id = R.id.statusImageViewId;
      ImageView statusImageView = ViewBindings.findChildViewById(rootView, id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.titleTextViewId;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as paymentStatusRoot.
      return new FragmentPaymentStatusBinding((ClosableLayout) rootView, actionButton, contentTextView, paymentStatusRoot, statusImageView, titleTextView);
    }
    // Example: if the action button and content text exist but the status image does not, id is
    // R.id.statusImageViewId and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
