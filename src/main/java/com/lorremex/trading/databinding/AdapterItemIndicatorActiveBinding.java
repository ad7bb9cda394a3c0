/*
 * Binds the active-indicator row layout: a LinearLayout holding an icon, a name shown through
 * DescriptionTextTiles, and edit, remove and visibility ImageButtons. inflate builds the tree and
 * hands it to bind. bind casts the root, then finds the five children in a fixed order, and either
 * returns a holder or throws naming the first missing id. The root is kept both as getRoot and as
 * activeIndicatorItemRoot.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

public final class AdapterItemIndicatorActiveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activeIndicatorItemRoot;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final ImageView indicatorIcon;

  @NonNull
  public final DescriptionTextTiles indicatorName;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final ImageButton visibilityButton;

  private AdapterItemIndicatorActiveBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activeIndicatorItemRoot, @NonNull ImageButton editButton,
      @NonNull ImageView indicatorIcon, @NonNull DescriptionTextTiles indicatorName,
      @NonNull ImageButton removeButton, @NonNull ImageButton visibilityButton) {
    this.rootView = rootView;
    this.activeIndicatorItemRoot = activeIndicatorItemRoot;
    this.editButton = editButton;
    this.indicatorIcon = indicatorIcon;
    this.indicatorName = indicatorName;
    this.removeButton = removeButton;
    this.visibilityButton = visibilityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemIndicatorActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemIndicatorActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_indicator_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemIndicatorActiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root that is not a LinearLayout throws
      // ClassCastException before any id is checked.
      LinearLayout activeIndicatorItemRoot = (LinearLayout) rootView;

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.indicatorIcon;
      ImageView indicatorIcon = ViewBindings.findChildViewById(rootView, id);
      if (indicatorIcon == null) {
        break missingId;
      }

      id = R.id.indicatorName;
      // The result is typed as DescriptionTextTiles, so a view with this id of another class
      // throws ClassCastException at this assignment, not the missing-id error.
      DescriptionTextTiles indicatorName = ViewBindings.findChildViewById(rootView, id);
      if (indicatorName == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.visibilityButton;
      ImageButton visibilityButton = ViewBindings.findChildViewById(rootView, id);
      if (visibilityButton == null) {
        break missingId;
      }

      return new AdapterItemIndicatorActiveBinding((LinearLayout) rootView, activeIndicatorItemRoot,
          editButton, indicatorIcon, indicatorName, removeButton, visibilityButton);
    }
    // For example, if only visibilityButton is absent, the first four lookups pass and id is
    // R.id.visibilityButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
