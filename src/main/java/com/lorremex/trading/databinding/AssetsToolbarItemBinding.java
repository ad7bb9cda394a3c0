/*
 * Holds typed references to the assets toolbar selector layout, with an asset name and a trading
 * tool name inside a LinearLayout root. Both inflate overloads inflate the layout and give its top
 * view to bind. bind resolves the two text views, reuses the root as assetToolbarSelectorRoot and
 * fails on the first missing child.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AssetsToolbarItemBinding implements ViewBinding {
  /**
   * Top view returned by getRoot; the same object as assetToolbarSelectorRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final LinearLayout assetToolbarSelectorRoot;

  @NonNull
  public final TextView tradingToolName;

  private AssetsToolbarItemBinding(@NonNull LinearLayout rootView, @NonNull TextView assetName,
      @NonNull LinearLayout assetToolbarSelectorRoot, @NonNull TextView tradingToolName) {
    this.rootView = rootView;
    this.assetName = assetName;
    this.assetToolbarSelectorRoot = assetToolbarSelectorRoot;
    this.tradingToolName = tradingToolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsToolbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssetsToolbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params, and false keeps the returned view as the layout's own
    // top view. The explicit addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.assets_toolbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssetsToolbarItemBinding bind(@NonNull View rootView) {
    // id records the lookup in progress, so a break leaves the missing view's id. If
    // tradingToolName is absent, the message names it even though assetName was found.
    int id;
    missingId: {
      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A non-LinearLayout root fails here only when
      // assetName was present.
      LinearLayout assetToolbarSelectorRoot = (LinearLayout) rootView;

      id = R.id.tradingToolName;
      TextView tradingToolName = ViewBindings.findChildViewById(rootView, id);
      if (tradingToolName == null) {
        break missingId;
      }

      return new AssetsToolbarItemBinding((LinearLayout) rootView, assetName,
          assetToolbarSelectorRoot, tradingToolName);
    }
    // Reached only through a break. The id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
