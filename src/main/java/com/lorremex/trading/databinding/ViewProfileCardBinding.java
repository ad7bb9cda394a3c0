/*
 * Binds the profile card layout, a MaterialCardView root holding two ImageViews, a LabelTextTiles
 * component and a plain status background view. bind looks the four children up in a fixed order:
 * arrow icon, icon, label tiles, then status background. It stops at the first one that is missing
 * and puts its id in the exception message. Inflation goes through the same bind, so inflating a
 * new root and binding an existing one check the layout the same way.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewProfileCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LabelTextTiles labelTextTiles;

  @NonNull
  public final MaterialCardView profileCardRoot;

  /**
   * Kept as a plain View, so no cast is made on it and any view type with this id is accepted.
   */
  @NonNull
  public final View statusBackgroundView;

  private ViewProfileCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView arrowIcon, @NonNull ImageView icon,
      @NonNull LabelTextTiles labelTextTiles, @NonNull MaterialCardView profileCardRoot,
      @NonNull View statusBackgroundView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.icon = icon;
    this.labelTextTiles = labelTextTiles;
    this.profileCardRoot = profileCardRoot;
    this.statusBackgroundView = statusBackgroundView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileCardBinding bind(@NonNull View rootView) {
    // Any missing child breaks out to report its id.
    int id;
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.labelTextTiles;
      // The cast is applied to the lookup result before the null check, so a view with this id but
      // another type fails with ClassCastException rather than the missing-id exception.
      LabelTextTiles labelTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (labelTextTiles == null) {
        break missingId;
      }

      // The root cast sits between the lookups, so a root that is not a MaterialCardView only
      // throws here after the first three children were found.
      MaterialCardView profileCardRoot = (MaterialCardView) rootView;

      id = R.id.statusBackgroundView;
      View statusBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusBackgroundView == null) {
        break missingId;
      }

      return new ViewProfileCardBinding((MaterialCardView) rootView, arrowIcon, icon,
          labelTextTiles, profileCardRoot, statusBackgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
