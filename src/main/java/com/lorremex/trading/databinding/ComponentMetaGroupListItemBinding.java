/*
 * Binds an inflated list-item layout whose LinearLayout root holds two required TextViews,
 * metaGroupCount and metaGroupName. Inflation through either overload flows into bind, which
 * checks the two children and then casts the root. The root is kept as both rootView and
 * metaGroupRoot. bind can also be applied to an existing view with the same structure.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A view binding for {@code component_meta_group_list_item.xml}. */
public final class ComponentMetaGroupListItemBinding implements ViewBinding {

  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView metaGroupCount;

  @NonNull public final TextView metaGroupName;

  @NonNull public final LinearLayout metaGroupRoot;

  private ComponentMetaGroupListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView metaGroupCount, @NonNull TextView metaGroupName,
      @NonNull LinearLayout metaGroupRoot) {
    this.rootView = rootView;
    this.metaGroupCount = metaGroupCount;
    this.metaGroupName = metaGroupName;
    this.metaGroupRoot = metaGroupRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMetaGroupListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMetaGroupListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. The optional addView after it
    // does the attaching, so the returned root is always the item itself.
    View root = inflater.inflate(R.layout.component_meta_group_list_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentMetaGroupListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the most recent lookup, so a break leaves it on the view that could not be
    // found.
    missingId: {
      id = R.id.metaGroupCount;
      TextView metaGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (metaGroupCount == null) {
        break missingId;
      }

      id = R.id.metaGroupName;
      TextView metaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (metaGroupName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout. It runs only after
      // both TextViews were found.
      LinearLayout metaGroupRoot = (LinearLayout) rootView;

      return new ComponentMetaGroupListItemBinding((LinearLayout) rootView, metaGroupCount,
          metaGroupName, metaGroupRoot);
    }
    // Resolves the id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
