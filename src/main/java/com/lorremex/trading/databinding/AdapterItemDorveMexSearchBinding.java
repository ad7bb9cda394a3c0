/*
 * Wraps a search-row card so callers reach its asset header view without lookups; both inflate
 * overloads end in bind, which locates the header under the card and fails fast if it is absent.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.modules.trading.signals.header.asset.AssetHeaderView;

/**
 * Binds a search-row card with one required child, assetHeader. dorveMexSearchRoot is the
 * same card as rootView.
 */
public final class AdapterItemDorveMexSearchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AssetHeaderView assetHeader;

  @NonNull
  public final MaterialCardView dorveMexSearchRoot;

  @NonNull
  public static AdapterItemDorveMexSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the card gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemDorveMexSearchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false lets the parent supply layout params, while
    // attaching depends only on the caller's flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_dorve_mex_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public MaterialCardView getTypedRoot() {
    return rootView;
  }

  private AdapterItemDorveMexSearchBinding(@NonNull MaterialCardView rootView,
      @NonNull AssetHeaderView assetHeader, @NonNull MaterialCardView dorveMexSearchRoot) {
    this.rootView = rootView;
    this.assetHeader = assetHeader;
    this.dorveMexSearchRoot = dorveMexSearchRoot;
  }

  @NonNull
  public static AdapterItemDorveMexSearchBinding bind(@NonNull View rootView) {
    int id = R.id.assetHeaderId;

    // Returns null when no view with this ID exists under the card; the typed assignment means a
    // view of another class would throw ClassCastException here.
    AssetHeaderView assetHeader = ViewBindings.findChildViewById(rootView, id);
    if (assetHeader == null) {
      // The resource name of the missing ID goes into the message so the layout lacking the view
      // can be identified.
      String name = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    MaterialCardView dorveMexSearchRoot = (MaterialCardView) rootView;

    return new AdapterItemDorveMexSearchBinding((MaterialCardView) rootView, assetHeader, dorveMexSearchRoot);
  }
}
