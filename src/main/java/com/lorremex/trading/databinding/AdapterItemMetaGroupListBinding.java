/*
 * Binds the adapter_item_meta_group_list layout, whose root is itself a ListMetaGroupItem. inflate
 * creates the view without attaching, adds it to the parent when attachToParent is true, and
 * delegates to bind. bind checks for null, casts, and keeps the same instance in rootView and
 * metaGroupItem.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.metagroup.item.ListMetaGroupItem;

public final class AdapterItemMetaGroupListBinding implements ViewBinding {
  @NonNull
  private final ListMetaGroupItem rootView;

  @NonNull
  public final ListMetaGroupItem metaGroupItem;

  @NonNull
  public static AdapterItemMetaGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemMetaGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_meta_group_list, parent, false);
    // parent is nullable in the signature but is dereferenced here, so callers passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ListMetaGroupItem getRootView() {
    return rootView;
  }

  private AdapterItemMetaGroupListBinding(@NonNull ListMetaGroupItem rootView,
      @NonNull ListMetaGroupItem metaGroupItem) {
    this.rootView = rootView;
    this.metaGroupItem = metaGroupItem;
  }

  @NonNull
  public static AdapterItemMetaGroupListBinding bind(@NonNull View rootView) {
    // Without this check, a null view would pass the casts and yield a binding holding null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails here with ClassCastException.
    ListMetaGroupItem rootView1 = (ListMetaGroupItem) rootView;
    ListMetaGroupItem metaGroupItem = (ListMetaGroupItem) rootView;
    return new AdapterItemMetaGroupListBinding(rootView1, metaGroupItem);
  }
}
