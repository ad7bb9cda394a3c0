/*
 * Holds typed references to the status description layout: a title plus one image and text pair
 * for each of the free, gold, standard and VIP statuses. Both inflate overloads inflate the layout
 * and pass its top view to bind, which checks every required child in a fixed order before
 * building the instance. bind can also wrap a view that already exists. The fields are final, so a
 * binding always points at the one view tree it was built from.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemStatusDescriptionBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; the same object as statusDescriptionItemRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Free status pair; the gold, standard and VIP pairs below follow the same image and text
   * pattern.
   */
  @NonNull
  public final ImageView freeStatusInfoImage;

  @NonNull
  public final TextView freeStatusInfoTextView;

  @NonNull
  public final ImageView goldStatusInfoImage;

  @NonNull
  public final TextView goldStatusInfoTextView;

  @NonNull
  public final ImageView standardStatusInfoImage;

  @NonNull
  public final TextView standardStatusInfoTextView;

  @NonNull
  public final LinearLayout statusDescriptionItemRoot;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView vipStatusInfoImage;

  @NonNull
  public final TextView vipStatusInfoTextView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private AdapterItemStatusDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView freeStatusInfoImage, @NonNull TextView freeStatusInfoTextView,
      @NonNull ImageView goldStatusInfoImage, @NonNull TextView goldStatusInfoTextView,
      @NonNull ImageView standardStatusInfoImage, @NonNull TextView standardStatusInfoTextView,
      @NonNull LinearLayout statusDescriptionItemRoot, @NonNull TextView titleTextView,
      @NonNull ImageView vipStatusInfoImage, @NonNull TextView vipStatusInfoTextView) {
    this.rootView = rootView;
    this.freeStatusInfoImage = freeStatusInfoImage;
    this.freeStatusInfoTextView = freeStatusInfoTextView;
    this.goldStatusInfoImage = goldStatusInfoImage;
    this.goldStatusInfoTextView = goldStatusInfoTextView;
    this.standardStatusInfoImage = standardStatusInfoImage;
    this.standardStatusInfoTextView = standardStatusInfoTextView;
    this.statusDescriptionItemRoot = statusDescriptionItemRoot;
    this.titleTextView = titleTextView;
    this.vipStatusInfoImage = vipStatusInfoImage;
    this.vipStatusInfoTextView = vipStatusInfoTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStatusDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own top view, which bind needs. The
    // parent still supplies layout params, and the attach is done by hand afterwards. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_item_status_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStatusDescriptionBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. When a break jumps out of the labeled block, id names the
    // view that was not found. For example, if goldStatusInfoTextView is missing, id is
    // R.id.goldStatusInfoTextView and none of the later lookups run.
    int id;
    missingId: {
      id = R.id.freeStatusInfoImage;
      ImageView freeStatusInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (freeStatusInfoImage == null) {
        break missingId;
      }

      id = R.id.freeStatusInfoTextView;
      TextView freeStatusInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (freeStatusInfoTextView == null) {
        break missingId;
      }

      id = R.id.goldStatusInfoImage;
      ImageView goldStatusInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (goldStatusInfoImage == null) {
        break missingId;
      }

      id = R.id.goldStatusInfoTextView;
      TextView goldStatusInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (goldStatusInfoTextView == null) {
        break missingId;
      }

      id = R.id.standardStatusInfoImage;
      ImageView standardStatusInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (standardStatusInfoImage == null) {
        break missingId;
      }

      id = R.id.standardStatusInfoTextView;
      TextView standardStatusInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (standardStatusInfoTextView == null) {
        break missingId;
      }

      // The root doubles as statusDescriptionItemRoot. A root that is not a LinearLayout throws a
      // ClassCastException here, but only after the six free, gold and standard lookups have
      // succeeded.
      LinearLayout statusDescriptionItemRoot = (LinearLayout) rootView;

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.vipStatusInfoImage;
      ImageView vipStatusInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusInfoImage == null) {
        break missingId;
      }

      id = R.id.vipStatusInfoTextView;
      TextView vipStatusInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusInfoTextView == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView behind getRoot and once as the
      // public statusDescriptionItemRoot.
      return new AdapterItemStatusDescriptionBinding((LinearLayout) rootView, freeStatusInfoImage,
          freeStatusInfoTextView, goldStatusInfoImage, goldStatusInfoTextView,
          standardStatusInfoImage, standardStatusInfoTextView, statusDescriptionItemRoot,
          titleTextView, vipStatusInfoImage, vipStatusInfoTextView);
    }
    // Reached only through a break. The numeric id becomes its resource name for the message, so
    // the exception names the first missing view in lookup order: free, gold, standard, title,
    // then VIP.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
