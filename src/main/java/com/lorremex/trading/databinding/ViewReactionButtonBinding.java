/*
 * Inflates or wraps the view_reaction_button layout and holds its MaterialCardView root, an icon
 * ImageView and a label TextView. inflate delegates to bind. bind looks up the icon and then the
 * label, casts the root and builds the binding through the private constructor. reactionButtonRoot
 * and the private rootView are the same card.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

public final class ViewReactionButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCardView reactionButtonRoot;

  private ViewReactionButtonBinding(@NonNull MaterialCardView rootView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull MaterialCardView reactionButtonRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
    this.reactionButtonRoot = reactionButtonRoot;
  }

  @NonNull
  public MaterialCardView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ViewReactionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReactionButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached by the inflater; attaching is done only through the addView call
    // below.
    View root = inflater.inflate(R.layout.view_reaction_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReactionButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // icon is checked before label, so when both are missing only icon is named in the
      // exception.
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // This cast comes after both lookups. A root that is not a MaterialCardView is therefore
      // reported as ClassCastException only when both children exist.
      MaterialCardView reactionButtonRoot = (MaterialCardView) rootView;

      return new ViewReactionButtonBinding((MaterialCardView) rootView, icon, label,
          reactionButtonRoot);
    }
    // id holds the child id that was missing when the block was left, and getResourceName turns it
    // into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
