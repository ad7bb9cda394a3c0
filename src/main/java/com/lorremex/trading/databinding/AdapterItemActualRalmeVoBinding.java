/*
 * Binds a card layout built from two included views, each bound by its own binding class. Both
 * inflate overloads end in bind. bind finds each included view under the card, hands it to that
 * class's bind and assembles the result. The footer is resolved before the header.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

/**
 * Views of one trading signal card. header and footer are included layouts with their own
 * bindings, and the card root appears as both rootView and actualRalmeVoRoot.
 */
public final class AdapterItemActualRalmeVoBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView actualRalmeVoRoot;

  @NonNull
  public final ViewActualRalmeVoFooterBinding footer;

  @NonNull
  public final ViewActualRalmeVoHeaderBinding header;

  private AdapterItemActualRalmeVoBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView actualRalmeVoRoot,
      @NonNull ViewActualRalmeVoFooterBinding footer,
      @NonNull ViewActualRalmeVoHeaderBinding header) {
    this.rootView = rootView;
    this.actualRalmeVoRoot = actualRalmeVoRoot;
    this.footer = footer;
    this.header = header;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemActualRalmeVoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemActualRalmeVoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params come from parent. Attaching happens only
    // through addView, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_actual_ralme_vo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemActualRalmeVoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first and needs no id; a root that is not a card throws
      // ClassCastException before any lookup.
      MaterialCardView actualRalmeVoRoot = (MaterialCardView) rootView;

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // Any exception from the footer's own bind is not caught here and propagates out of this
      // bind unchanged.
      ViewActualRalmeVoFooterBinding bindFooter = ViewActualRalmeVoFooterBinding.bind(footer);

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewActualRalmeVoHeaderBinding bindHeader = ViewActualRalmeVoHeaderBinding.bind(header);

      return new AdapterItemActualRalmeVoBinding((MaterialCardView) rootView,
          actualRalmeVoRoot, bindFooter, bindHeader);
    }
    // id holds whichever of footer or header was looked up last. If the footer is found but the
    // header is not, the message names R.id.header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
