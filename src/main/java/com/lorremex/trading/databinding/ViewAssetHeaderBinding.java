/*
 * Binds the asset header's LinearLayout root to its icon and name. Both inflate overloads end in
 * bind. bind checks the icon and then the name among the root's children and builds the binding
 * only when both are present, otherwise throwing with the missing id's resource name.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A view binding for {@code view_asset_header.xml}: the asset's icon and name. */
public final class ViewAssetHeaderBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView assetIcon;

  @NonNull public final TextView assetName;

  private ViewAssetHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView assetIcon,
      @NonNull TextView assetName) {
    this.rootView = rootView;
    this.assetIcon = assetIcon;
    this.assetName = assetName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header stays detached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the header's root; a true flag adds it by hand and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_asset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssetHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing assetIcon breaks out with id on assetIcon, and assetName is then never searched; a
    // missing assetName breaks out with id on assetName.
    missingId: {
      id = R.id.assetIcon;
      ImageView assetIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetIcon == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new ViewAssetHeaderBinding((LinearLayout) rootView, assetIcon, assetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
