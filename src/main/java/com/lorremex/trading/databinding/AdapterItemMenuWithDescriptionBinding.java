/*
 * Gives typed references to a menu row with a description: title and label texts, an icon and a
 * badge image, under a LinearLayout root. inflate produces the tree and passes it to bind. bind
 * checks each child in order and aborts at the first one missing with a NullPointerException
 * naming its id. The root is held as both rootView and menuDescriptionItemRoot, and these are one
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

public final class AdapterItemMenuWithDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuDescriptionItemRoot;

  @NonNull
  public final ImageView menuItemBadge;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final TextView menuLabel;

  @NonNull
  public final TextView menuTitle;

  private AdapterItemMenuWithDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout menuDescriptionItemRoot, @NonNull ImageView menuItemBadge,
      @NonNull ImageView menuItemIcon, @NonNull TextView menuLabel, @NonNull TextView menuTitle) {
    this.rootView = rootView;
    this.menuDescriptionItemRoot = menuDescriptionItemRoot;
    this.menuItemBadge = menuItemBadge;
    this.menuItemIcon = menuItemIcon;
    this.menuLabel = menuLabel;
    this.menuTitle = menuTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMenuWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The row is returned free of any container and
    // its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMenuWithDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is never attached during inflation; a parent only informs layout params. Attaching
    // happens in the following step and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_menu_with_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMenuWithDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast before any child is searched, so a root that is not a LinearLayout throws
      // ClassCastException even if all children exist.
      LinearLayout menuDescriptionItemRoot = (LinearLayout) rootView;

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

      id = R.id.menuLabel;
      TextView menuLabel = ViewBindings.findChildViewById(rootView, id);
      if (menuLabel == null) {
        break missingId;
      }

      // The last check. Reaching the constructor means all four children were found.
      id = R.id.menuTitle;
      TextView menuTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuTitle == null) {
        break missingId;
      }

      return new AdapterItemMenuWithDescriptionBinding((LinearLayout) rootView,
          menuDescriptionItemRoot, menuItemBadge, menuItemIcon, menuLabel, menuTitle);
    }
    // id keeps the failed lookup. When menuLabel and menuTitle are both absent, the message names
    // menuLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
