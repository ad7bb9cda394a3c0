/*
 * Holds typed references to the views of the profile menu item layout, so callers can reach the
 * description, icon, count and title without looking up ids themselves. Both inflate overloads end
 * in bind, and bind can also wrap a view that already exists. Once built, the fields never change,
 * and menuItemRoot is the same object as the root.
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

public final class AdapterItemProfileMenuItemBinding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns; it is the same object as menuItemRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout menuItemRoot;

  @NonNull
  public final TextView notificationCount;

  @NonNull
  public final TextView title;

  private AdapterItemProfileMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView icon, @NonNull LinearLayout menuItemRoot,
      @NonNull TextView notificationCount, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
    this.menuItemRoot = menuItemRoot;
    this.notificationCount = notificationCount;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemProfileMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Passing false
    // makes inflate return the layout's own top view rather than the parent, and the attach is
    // then done by hand. A true attachToParent needs a non-null parent, because it is dereferenced
    // here.
    View root = inflater.inflate(R.layout.adapter_item_profile_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemProfileMenuItemBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so a break leaves it naming the missing view. For
    // example, if icon is absent, the message carries the resource name of R.id.icon.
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

      // The root itself serves as menuItemRoot. A root that is not a LinearLayout fails here with
      // a ClassCastException.
      LinearLayout menuItemRoot = (LinearLayout) rootView;

      id = R.id.notificationCount;
      TextView notificationCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationCount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdapterItemProfileMenuItemBinding((LinearLayout) rootView, description, icon,
          menuItemRoot, notificationCount, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
