/*
 * Wraps the adapter_item_info_message layout, a MaterialCardView root holding one TextView.
 * inflate builds the view and delegates to bind, which looks up the text child by id and
 * constructs the holder. infoMessageRoot and the private rootView are the same card. If the child
 * is absent, bind throws rather than returning a partly filled binding.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

public final class AdapterItemInfoMessageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView infoMessageRoot;

  @NonNull
  public final TextView infoMessageText;

  @NonNull
  public static AdapterItemInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public MaterialCardView getRootView() {
    return rootView;
  }

  private AdapterItemInfoMessageBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView infoMessageRoot, @NonNull TextView infoMessageText) {
    this.rootView = rootView;
    this.infoMessageRoot = infoMessageRoot;
    this.infoMessageText = infoMessageText;
  }

  @NonNull
  public static AdapterItemInfoMessageBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type throws ClassCastException even
    // when the child exists.
    MaterialCardView rootView1 = (MaterialCardView) rootView;
    int id;
    // The labeled block lets a failed lookup jump to one shared error path while id still holds
    // the id that was not found.
    missingId: {
      id = R.id.infoMessageTextId;
      TextView infoMessageText = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageText == null) {
        break missingId;
      }

      return new AdapterItemInfoMessageBinding((MaterialCardView) rootView, rootView1,
          infoMessageText);
    }
    // getResourceName turns the numeric id into its resource name, so the message names
    // infoMessageTextId rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
