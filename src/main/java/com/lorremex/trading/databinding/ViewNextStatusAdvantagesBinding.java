/*
 * Gives typed access to a MaterialCardView whose children are two TextViews, an ImageView and a
 * PrimaryButton. Inflation creates R.layout.view_next_status_advantages and hands the root to
 * bind. bind checks description, icon, title and upgradeButton in that order and throws for the
 * first one missing, so a returned binding always has every field set.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.PrimaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewNextStatusAdvantagesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same card as rootView; bind fills both from one cast of the root.
   */
  @NonNull
  public final MaterialCardView statusAdvantageRoot;

  @NonNull
  public final TextView title;

  @NonNull
  public final PrimaryButton upgradeButton;

  private ViewNextStatusAdvantagesBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView description, @NonNull ImageView icon,
      @NonNull MaterialCardView statusAdvantageRoot, @NonNull TextView title,
      @NonNull PrimaryButton upgradeButton) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.statusAdvantageRoot = statusAdvantageRoot;
    this.title = title;
    this.upgradeButton = upgradeButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNextStatusAdvantagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNextStatusAdvantagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the view is added to it by the check below, so a
    // null parent is fine only with attachToParent false.
    View root = inflater.inflate(R.layout.view_next_status_advantages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNextStatusAdvantagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting the root sits between the icon and title lookups, so a root that is not a
      // MaterialCardView throws ClassCastException only after description and icon were found.
      MaterialCardView statusAdvantageRoot = (MaterialCardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      PrimaryButton upgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      return new ViewNextStatusAdvantagesBinding((MaterialCardView) rootView, description, icon,
          statusAdvantageRoot, title, upgradeButton);
    }
    // id still holds the last id tried, which is the one whose lookup returned null; a missing
    // upgradeButton, for example, yields its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
