/*
 * Binds the assets header layout, whose root is a ConstraintLayout, to typed fields for its text,
 * icon and separator. inflate builds the tree and delegates to bind, and bind either returns a
 * fully filled holder or throws on the first child it cannot find.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class AdapterItemAssetsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout assetsHeaderRoot;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public static AdapterItemAssetsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemAssetsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent is used twice, once for layout parameters and once for
    // addView, so it must not be null in that case.
    View root = inflater.inflate(R.layout.adapter_item_assets_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private AdapterItemAssetsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout assetsHeaderRoot, @NonNull TextView header,
      @NonNull ImageView icon, @NonNull View separator) {
    this.rootView = rootView;
    this.assetsHeaderRoot = assetsHeaderRoot;
    this.header = header;
    this.icon = icon;
    this.separator = separator;
  }

  @NonNull
  public static AdapterItemAssetsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with a
      // ClassCastException before a missing child could be reported.
      ConstraintLayout assetsHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.headerId;
      TextView header = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconId;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separatorId;
      // The separator is kept as a plain View with no cast, so any widget type under this ID
      // satisfies the binding.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new AdapterItemAssetsHeaderBinding((ConstraintLayout) rootView, assetsHeaderRoot,
          header, icon, separator);
    }
    // id holds the last ID tried, which is the one that was missing; for example, if the header is
    // present but the icon is not, the message names iconId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
