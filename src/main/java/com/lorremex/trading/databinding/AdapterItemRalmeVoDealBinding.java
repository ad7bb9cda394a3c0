/*
 * Binds a deal card made of a header and a footer, each passed to its own binding's bind so their
 * inner views resolve there. bind checks the footer first, then the header; the first one missing
 * stops construction and its ID names the error.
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

/**
 * Binds a signal deal card. header and footer are included layouts, each wrapped in its own
 * binding. ralmeVoDealRoot is the same card as rootView.
 */
public final class AdapterItemRalmeVoDealBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ViewRalmeVoDealFooterBinding footer;

  @NonNull
  public final ViewRalmeVoDealHeaderBinding header;

  @NonNull
  public final MaterialCardView ralmeVoDealRoot;

  @NonNull
  public static AdapterItemRalmeVoDealBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemRalmeVoDealBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so attaching depends only on attachToParent, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.adapter_item_ralme_vo_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public MaterialCardView getTypedRoot() {
    return rootView;
  }

  private AdapterItemRalmeVoDealBinding(@NonNull MaterialCardView rootView,
      @NonNull ViewRalmeVoDealFooterBinding footer,
      @NonNull ViewRalmeVoDealHeaderBinding header,
      @NonNull MaterialCardView ralmeVoDealRoot) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.ralmeVoDealRoot = ralmeVoDealRoot;
  }

  @NonNull
  public static AdapterItemRalmeVoDealBinding bind(@NonNull View rootView) {
    // id holds the ID of the last lookup attempted, so after a break it names the view that was
    // missing.
    int id;
    // Any break leaves this labeled block and falls through to the throw below; only a full set of
    // views reaches the return.
    missingId: {
      id = R.id.footerId;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer's own bind runs before the header is looked up, so a failure inside the footer
      // layout surfaces even when the header is also absent.
      ViewRalmeVoDealFooterBinding footerBinding = ViewRalmeVoDealFooterBinding.bind(footer);

      id = R.id.headerId;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewRalmeVoDealHeaderBinding headerBinding = ViewRalmeVoDealHeaderBinding.bind(header);

      MaterialCardView ralmeVoDealRoot = (MaterialCardView) rootView;

      return new AdapterItemRalmeVoDealBinding((MaterialCardView) rootView, footerBinding, headerBinding, ralmeVoDealRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
