/*
 * Binds a settings menu row: description and title texts plus an icon and a badge image under a
 * LinearLayout root. Rows come from inflate, which passes its result to bind, or from a caller's
 * own tree. bind checks description, menuItemBadge, menuItemIcon and title in that order and
 * throws naming the first one missing. getRoot and menuSettingsItemRoot return the same root
 * object.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemMenuSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView menuItemBadge;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final LinearLayout menuSettingsItemRoot;

  @NonNull
  public final TextView title;

  private AdapterItemMenuSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView menuItemBadge,
      @NonNull ImageView menuItemIcon, @NonNull LinearLayout menuSettingsItemRoot,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.menuItemBadge = menuItemBadge;
    this.menuItemIcon = menuItemIcon;
    this.menuSettingsItemRoot = menuSettingsItemRoot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMenuSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached whatever attachToParent is. The parent only supplies layout
    // params, and attaching is done separately. A true attachToParent with a null parent is not
    // allowed.
    View root = inflater.inflate(R.layout.adapter_item_menu_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMenuSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.menuItemBadge;
      ImageView menuItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (menuItemBadge == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      // The root cast sits between the icon and title lookups. A wrongly typed root is reported
      // only if description, badge and icon all exist; otherwise the missing-id error comes first.
      LinearLayout menuSettingsItemRoot = (LinearLayout) rootView;

      // The title is checked after the root cast. A LinearLayout root lacking only its title still
      // fails here with title named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdapterItemMenuSettingsBinding((LinearLayout) rootView, description, menuItemBadge,
          menuItemIcon, menuSettingsItemRoot, title);
    }
    // Reached by break alone. If both menuItemBadge and title are missing, the message names
    // menuItemBadge, since checking stops at the first absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
