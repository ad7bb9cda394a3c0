/*
 * Binds the toolbar's current status layout: a ConstraintLayout root with a status icon, a linear
 * progress indicator, a constraint Group for that indicator's visibility and a bottom Space.
 * inflate builds the layout and passes its root to bind, which resolves each child by id in a
 * fixed order and throws on the first one that is absent, naming it. Every field of a built
 * binding therefore refers to a view found in the tree.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewToolbarCurrentStatusBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Space bottomSpace;

  /**
   * Refers to the root view itself, so it is identical to the value of getRoot.
   */
  public final ConstraintLayout currentStatusRoot;

  public final LinearProgressIndicator progressIndicator;

  /**
   * bind requires the Group just like the visible children, so a layout without it fails to bind.
   */
  public final Group progressIndicatorVisibilityGroup;

  public final ImageView statusIcon;

  private ViewToolbarCurrentStatusBinding(ConstraintLayout rootView, Space bottomSpace,
      ConstraintLayout currentStatusRoot, LinearProgressIndicator progressIndicator,
      Group progressIndicatorVisibilityGroup, ImageView statusIcon) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.currentStatusRoot = currentStatusRoot;
    this.progressIndicator = progressIndicator;
    this.progressIndicatorVisibilityGroup = progressIndicatorVisibilityGroup;
    this.statusIcon = statusIcon;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewToolbarCurrentStatusBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static ViewToolbarCurrentStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_toolbar_current_status, parent, false);
    // A true flag requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewToolbarCurrentStatusBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in this order: bottomSpace, root cast, progressIndicator, group, statusIcon.
      // With bottomSpace present and the indicator absent, id holds R.id.progressIndicator at the
      // break.
      id = R.id.bottomSpace;
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      // This cast runs after the first lookup, so a root of another type throws ClassCastException
      // only when bottomSpace exists.
      ConstraintLayout currentStatusRoot = (ConstraintLayout) rootView;

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.progressIndicatorVisibilityGroup;
      Group progressIndicatorVisibilityGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicatorVisibilityGroup == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      return new ViewToolbarCurrentStatusBinding((ConstraintLayout) rootView, bottomSpace,
          currentStatusRoot, progressIndicator, progressIndicatorVisibilityGroup, statusIcon);
    }
    // The message carries the resource name of whichever id was stored last, so it points at the
    // exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
