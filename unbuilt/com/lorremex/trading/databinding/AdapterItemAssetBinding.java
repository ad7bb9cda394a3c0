package com.lorremex.trading.databinding;

import resources.LayoutIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;

import bindings.LayoutBinding;
import bindings.LayoutViews;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds typed references to the views of one asset list row. assetRoot is the root LinearLayout
 * itself, not a child of it.
 */
public final class AdapterItemAssetBinding implements LayoutBinding {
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
    // The parent only supplies layout params here; attaching is done by hand below. A null parent
    // together with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.adapterItemAssetLayout, parent, false);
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
    // Lookups run in field order and stop at the first child that is absent. When several are
    // missing, only the first one's ID appears in the exception.
    missingId: {
      id = ResourceIds.assetFavoriteId;
      CheckBox assetFavorite = (CheckBox) LayoutViews.findChild(rootView, id);
      if (assetFavorite == null) {
        break missingId;
      }

      id = ResourceIds.assetIconId;
      ImageView assetIcon = (ImageView) LayoutViews.findChild(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = ResourceIds.assetLockIconId;
      ImageView assetLockIcon = (ImageView) LayoutViews.findChild(rootView, id);
      if (assetLockIcon == null) {
        break missingId;
      }

      id = ResourceIds.assetNameId;
      TextView assetName = (TextView) LayoutViews.findChild(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = ResourceIds.assetRateId;
      TextView assetRate = (TextView) LayoutViews.findChild(rootView, id);
      if (assetRate == null) {
        break missingId;
      }

      id = ResourceIds.assetRateVipId;
      TextView assetRateVip = (TextView) LayoutViews.findChild(rootView, id);
      if (assetRateVip == null) {
        break missingId;
      }

      // This takes the root instead of searching for a child, so it can never take the
      // missing-view path. A root of another type throws ClassCastException here.
      LinearLayout assetRoot = (LinearLayout) rootView;

      id = ResourceIds.statusIconId;
      ImageView statusIcon = (ImageView) LayoutViews.findChild(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = ResourceIds.statusNameId;
      TextView statusName = (TextView) LayoutViews.findChild(rootView, id);
      if (statusName == null) {
        break missingId;
      }

      return new AdapterItemAssetBinding((LinearLayout) rootView, assetFavorite, assetIcon,
          assetLockIcon, assetName, assetRate, assetRateVip, assetRoot, statusIcon, statusName);
    }
    // Resources.getResourceName turns the numeric ID into its "package:type/entry" name, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException. Callers catching only other exception
    // types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
