/*
 * Holds typed references to the meta group menu item layout: a count, a name and an icon inside a
 * LinearLayout root. Unlike the count and name, the icon may be absent, so its field can be null
 * and callers must check it. Both inflate overloads pass the inflated top view to bind, which
 * fails only when the count or name is missing.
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

public final class ComponentMetaGroupMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView metaGroupCount;

  /**
   * Null whenever the bound view has no child with R.id.metaGroupIcon. Code using it must check
   * for null first.
   */
  @Nullable
  public final ImageView metaGroupIcon;

  @NonNull
  public final TextView metaGroupName;

  @NonNull
  public final LinearLayout metaGroupRoot;

  /**
   * Private, so instances come from bind. Every argument except metaGroupIcon is known to be
   * non-null by then.
   */
  private ComponentMetaGroupMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView metaGroupCount, @Nullable ImageView metaGroupIcon,
      @NonNull TextView metaGroupName, @NonNull LinearLayout metaGroupRoot) {
    this.rootView = rootView;
    this.metaGroupCount = metaGroupCount;
    this.metaGroupIcon = metaGroupIcon;
    this.metaGroupName = metaGroupName;
    this.metaGroupRoot = metaGroupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMetaGroupMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMetaGroupMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own top view for bind, with the parent used only for layout
    // params. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.component_meta_group_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMetaGroupMenuItemBinding bind(@NonNull View rootView) {
    // id tracks only the required lookups, so a break always names the count or the name, never
    // the icon.
    int id;
    missingId: {
      id = R.id.metaGroupCount;
      TextView metaGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (metaGroupCount == null) {
        break missingId;
      }

      // The icon is optional in this layout
      ImageView metaGroupIcon = ViewBindings.findChildViewById(rootView, R.id.metaGroupIcon);

      // The icon lookup above does not assign id, so a missing metaGroupName is still reported
      // under its own id.
      id = R.id.metaGroupName;
      TextView metaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (metaGroupName == null) {
        break missingId;
      }

      // The root is reused as metaGroupRoot. A non-LinearLayout root throws a ClassCastException
      // once both required children are found.
      LinearLayout metaGroupRoot = (LinearLayout) rootView;

      return new ComponentMetaGroupMenuItemBinding((LinearLayout) rootView, metaGroupCount,
          metaGroupIcon, metaGroupName, metaGroupRoot);
    }
    // Turns the remembered id into a resource name, so the message names whichever required view
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
