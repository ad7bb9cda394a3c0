/*
 * Wraps the meta-group menu row, whose layout root is itself a MenuMetaGroupItem with no children
 * looked up. inflate builds the row and passes it to bind, which only casts the root. The root is
 * exposed as getRoot and as metaGroupItem, one object under two names.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.metagroup.item.MenuMetaGroupItem;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemMetaGroupMenuBinding implements ViewBinding {
  @NonNull
  private final MenuMetaGroupItem rootView;

  @NonNull
  public final MenuMetaGroupItem metaGroupItem;

  private AdapterItemMetaGroupMenuBinding(@NonNull MenuMetaGroupItem rootView,
      @NonNull MenuMetaGroupItem metaGroupItem) {
    this.rootView = rootView;
    this.metaGroupItem = metaGroupItem;
  }

  @Override
  @NonNull
  public MenuMetaGroupItem getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMetaGroupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the row detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMetaGroupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached; a parent only affects layout params, and addView below attaches on
    // request. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_meta_group_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMetaGroupMenuBinding bind(@NonNull View rootView) {
    // There are no child lookups here, so a null root is rejected explicitly with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails with ClassCastException. That is the only other way bind can
    // fail.
    MenuMetaGroupItem metaGroupItem = (MenuMetaGroupItem) rootView;

    return new AdapterItemMetaGroupMenuBinding((MenuMetaGroupItem) rootView, metaGroupItem);
  }
}
