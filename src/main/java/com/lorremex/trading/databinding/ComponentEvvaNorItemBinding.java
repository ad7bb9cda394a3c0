/*
 * Binds an inflated R.layout.component_evva_nor_item view: a ConstraintLayout root with three
 * required TextViews, held in final fields. Both inflate overloads pass the new view to bind. bind
 * resolves badgeView, tabMetaGroupCount and tabMetaGroupName in that order and casts the root only
 * after that. The cast root is stored twice, as rootView and as tabMetaGroupRoot. When a child is
 * absent, bind throws a NullPointerException that names the child's resource.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/** A view binding for {@code component_meta_group_tab_item.xml}. */
public final class ComponentEvvaNorItemBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  @NonNull public final TextView badgeView;

  @NonNull public final TextView tabMetaGroupCount;

  @NonNull public final TextView tabMetaGroupName;

  @NonNull public final ConstraintLayout tabMetaGroupRoot;

  private ComponentEvvaNorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView badgeView, @NonNull TextView tabMetaGroupCount,
      @NonNull TextView tabMetaGroupName, @NonNull ConstraintLayout tabMetaGroupRoot) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.tabMetaGroupCount = tabMetaGroupCount;
    this.tabMetaGroupName = tabMetaGroupName;
    this.tabMetaGroupRoot = tabMetaGroupRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentEvvaNorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentEvvaNorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToParent false. Any attaching is done by the addView below, so
    // that bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.component_evva_nor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentEvvaNorItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. A break out of this block leaves id on the child that was
    // not found.
    missingId: {
      id = R.id.badgeView;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.tabMetaGroupCount;
      TextView tabMetaGroupCount = ViewBindings.findChildViewById(rootView, id);
      if (tabMetaGroupCount == null) {
        break missingId;
      }

      id = R.id.tabMetaGroupName;
      TextView tabMetaGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tabMetaGroupName == null) {
        break missingId;
      }

      // The root cast comes after every child check. A missing child is therefore reported before
      // a non-ConstraintLayout root would raise ClassCastException.
      ConstraintLayout tabMetaGroupRoot = (ConstraintLayout) rootView;

      return new ComponentEvvaNorItemBinding((ConstraintLayout) rootView, badgeView,
          tabMetaGroupCount, tabMetaGroupName, tabMetaGroupRoot);
    }
    // The id is turned into a resource name so the exception text identifies the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
