/*
 * Binds the adapter_item_evva_nor layout, whose root view is itself a TabMetaGroupItem, to a typed
 * holder. Each inflate overload inflates the layout without attaching it, adds it to the parent
 * only when asked, then hands it to bind. bind casts the root and stores that single instance in
 * both rootView and tabMetaGroupItem.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.metagroup.item.TabMetaGroupItem;

public final class AdapterItemEvvaNorBinding implements ViewBinding {
  @NonNull
  private final TabMetaGroupItem rootView;

  @NonNull
  public final TabMetaGroupItem tabMetaGroupItem;

  @NonNull
  public static AdapterItemEvvaNorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to derive layout params for the
    // root.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static AdapterItemEvvaNorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps root as the inflated TabMetaGroupItem
    // rather than the parent; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_evva_nor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public TabMetaGroupItem getRootView() {
    return rootView;
  }

  private AdapterItemEvvaNorBinding(@NonNull TabMetaGroupItem rootView,
      @NonNull TabMetaGroupItem tabMetaGroupItem) {
    this.rootView = rootView;
    this.tabMetaGroupItem = tabMetaGroupItem;
  }

  @NonNull
  public static AdapterItemEvvaNorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up as the same object, and a root of any other type fails here with
    // ClassCastException.
    TabMetaGroupItem rootView1 = (TabMetaGroupItem) rootView;
    TabMetaGroupItem tabMetaGroupItem = (TabMetaGroupItem) rootView;
    return new AdapterItemEvvaNorBinding(rootView1, tabMetaGroupItem);
  }
}
