/*
 * Binds a layout whose root is a MaterialCardView holding a Space, a TextView and an ImageView,
 * and exposes them as final fields. Both inflate overloads build the view tree from
 * R.layout.adapter_item_selector and pass it to bind, which looks up each child and builds the
 * holder. bind can also be called directly on a view that was inflated elsewhere.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class AdapterItemSelectorBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Space endSpace;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final MaterialCardView selectorItemRoot;

  /**
   * Private, so instances come only from bind; rootView and selectorItemRoot receive the same card
   * object.
   */
  private AdapterItemSelectorBinding(@NonNull MaterialCardView rootView, @NonNull Space endSpace,
      @NonNull TextView label, @NonNull ImageView removeButton,
      @NonNull MaterialCardView selectorItemRoot) {
    this.rootView = rootView;
    this.endSpace = endSpace;
    this.label = label;
    this.removeButton = removeButton;
    this.selectorItemRoot = selectorItemRoot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can use it for layout params
    // without adding the view. Adding is done by hand below, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemSelectorBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.end_space;
      Space endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageView removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // The root itself is the card, so no lookup is needed; the cast throws ClassCastException if
      // rootView is some other view type, but only after all three lookups have succeeded.
      MaterialCardView selectorItemRoot = (MaterialCardView) rootView;

      return new AdapterItemSelectorBinding((MaterialCardView) rootView, endSpace, label,
          removeButton, selectorItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
