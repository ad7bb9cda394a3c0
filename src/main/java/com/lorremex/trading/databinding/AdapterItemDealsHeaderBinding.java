/*
 * Binds the deals header row, a FrameLayout holding one TextView, either by inflating the layout
 * or by wrapping an existing root. bind's labelled block lets a failed lookup leave through one
 * shared throw that reports the id last tried.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/**
 * Binding for adapter_item_deals_header. The first commit names it but holds no copy; it is written in the form of
 * the other bindings, with the views that its callers use.
 */
public final class AdapterItemDealsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView labelDeals;

  private AdapterItemDealsHeaderBinding(@NonNull final FrameLayout rootView, @NonNull final TextView labelDeals) {
    this.rootView = rootView;
    this.labelDeals = labelDeals;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root's XML layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static AdapterItemDealsHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemDealsHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflated detached, then added by hand, so bind gets the layout root; a true flag
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.adapter_item_deals_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemDealsHeaderBinding bind(@NonNull final View rootView) {
    int id;
    // break missingId jumps past the return to the throw below with id still set to the failed
    // lookup; a successful lookup returns from inside the block.
    missingId: {
      id = R.id.labelDeals;
      final TextView labelDeals = ViewBindings.findChildViewById(rootView, id);
      if (labelDeals == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new AdapterItemDealsHeaderBinding((FrameLayout) rootView, labelDeals);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
