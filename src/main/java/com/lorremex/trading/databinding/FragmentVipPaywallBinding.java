/*
 * Wraps the VIP paywall layout under a ConstraintLayout root: two ScalableButtons, an image, and
 * three TextViews, one of them the open-standard-app button. inflate always passes its root to
 * bind. bind finds six children in a fixed order and throws with the resource name of the first
 * missing one. vipPaywallRoot and getRoot both return the same root object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentVipPaywallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScalableButton alreadyPaidButton;

  @NonNull
  public final ScalableButton depositButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView openStandardAppButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout vipPaywallRoot;

  private FragmentVipPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScalableButton alreadyPaidButton, @NonNull ScalableButton depositButton,
      @NonNull ImageView image, @NonNull TextView openStandardAppButton, @NonNull TextView text,
      @NonNull TextView title, @NonNull ConstraintLayout vipPaywallRoot) {
    this.rootView = rootView;
    this.alreadyPaidButton = alreadyPaidButton;
    this.depositButton = depositButton;
    this.image = image;
    this.openStandardAppButton = openStandardAppButton;
    this.text = text;
    this.title = title;
    this.vipPaywallRoot = vipPaywallRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPaywallBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. The parent, if any,
    // only provides layout params here.
    View root = inflater.inflate(R.layout.fragment_vip_paywall, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the root as the value passed to bind. A null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPaywallBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // id is assigned before each lookup, so a null result breaks out with that id still set. Only
    // the first absent child in this order is reported.
    missingId: {
      id = R.id.alreadyPaidButton;
      // The generic lookup result is cast to ScalableButton at assignment. A mismatched view type
      // throws ClassCastException instead of breaking out.
      ScalableButton alreadyPaidButton = ViewBindings.findChildViewById(rootView, id);
      if (alreadyPaidButton == null) {
        break missingId;
      }

      id = R.id.depositButton;
      ScalableButton depositButton = ViewBindings.findChildViewById(rootView, id);
      if (depositButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.openStandardAppButton;
      TextView openStandardAppButton = ViewBindings.findChildViewById(rootView, id);
      if (openStandardAppButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This aliases rootView. A non-ConstraintLayout root fails this cast.
      ConstraintLayout vipPaywallRoot = (ConstraintLayout) rootView;

      return new FragmentVipPaywallBinding((ConstraintLayout) rootView, alreadyPaidButton,
          depositButton, image, openStandardAppButton, text, title, vipPaywallRoot);
    }
    // Reachable only by a break. The missing id is shown by its resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
