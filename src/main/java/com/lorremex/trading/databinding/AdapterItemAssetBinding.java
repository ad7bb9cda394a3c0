/*
 * Gives typed access to the views of an asset list row. The two-argument inflate builds the layout
 * and passes its root to bind, which collects the child views by ID and wraps them with the root
 * in an immutable holder. Every field is final and set once in the private constructor, so
 * instances come only from bind. A missing child ends binding with a NullPointerException naming
 * that ID, rather than returning a partly filled object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class AdapterItemAssetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox assetFavorite;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final ImageView assetLockIcon;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final TextView assetRate;

  @NonNull
  public final TextView assetRateVip;

  @NonNull
  public final LinearLayout assetRoot;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusName;

  /**
   * Inflates with no parent, so the row gets no parent layout parameters and is not attached
   * anywhere.
   */
  @NonNull
  public static AdapterItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the row the parent's layout parameters;
    // the manual addView that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  private AdapterItemAssetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox assetFavorite,
      @NonNull ImageView assetIcon, @NonNull ImageView assetLockIcon, @NonNull TextView assetName,
      @NonNull TextView assetRate, @NonNull TextView assetRateVip,
      @NonNull LinearLayout assetRoot, @NonNull ImageView statusIcon,
      @NonNull TextView statusName) {
    this.rootView = rootView;
    this.assetFavorite = assetFavorite;
    this.assetIcon = assetIcon;
    this.assetLockIcon = assetLockIcon;
    this.assetName = assetName;
    this.assetRate = assetRate;
    this.assetRateVip = assetRateVip;
    this.assetRoot = assetRoot;
    this.statusIcon = statusIcon;
    this.statusName = statusName;
  }

  @NonNull
  public static AdapterItemAssetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared exit: each null result breaks out with id
    // still naming the failed lookup, and the code after the block reports it. Lookups run in a
    // fixed order, so only the first missing ID is reported; if both the asset icon and the asset
    // name were absent, the message would name assetIconId.
    missingId: {
      id = R.id.assetFavoriteId;
      CheckBox assetFavorite = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (assetFavorite == null) {
        break missingId;
      }

      id = R.id.assetIconId;
      ImageView assetIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.assetLockIconId;
      ImageView assetLockIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (assetLockIcon == null) {
        break missingId;
      }

      id = R.id.assetNameId;
      TextView assetName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.assetRateId;
      TextView assetRate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assetRate == null) {
        break missingId;
      }

      id = R.id.assetRateVipId;
      TextView assetRateVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (assetRateVip == null) {
        break missingId;
      }

      // assetRoot is the root view itself, so it needs no lookup and cannot be missing; a root
      // that is not a LinearLayout fails with a ClassCastException before the remaining lookups
      // run.
      LinearLayout assetRoot = (LinearLayout) rootView;

      id = R.id.statusIconId;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusNameId;
      TextView statusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      return new AdapterItemAssetBinding((LinearLayout) rootView, assetFavorite, assetIcon,
          assetLockIcon, assetName, assetRate, assetRateVip, assetRoot, statusIcon, statusName);
    }
    // This runs only after a break, so the resource name always belongs to a child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
