/*
 * Binds the first championship conditions layout to typed fields: a ConstraintLayout root with two
 * pairs of an ImageView and a LabelTextTiles, one pair for free deals and one for the prize. bind
 * casts the root first and then resolves four children in a fixed order. The root is stored as
 * both the private rootView and the public championshipConditions1Root. A missing child raises a
 * NullPointerException naming its id through the labelled block.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewChampionshipDetailsConditions1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout championshipConditions1Root;

  @NonNull
  public final ImageView freeDealsIcon;

  @NonNull
  public final LabelTextTiles freeDealsTextTiles;

  @NonNull
  public final ImageView prizeIcon;

  @NonNull
  public final LabelTextTiles prizeTextTiles;

  private ViewChampionshipDetailsConditions1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout championshipConditions1Root, @NonNull ImageView freeDealsIcon,
      @NonNull LabelTextTiles freeDealsTextTiles, @NonNull ImageView prizeIcon,
      @NonNull LabelTextTiles prizeTextTiles) {
    this.rootView = rootView;
    this.championshipConditions1Root = championshipConditions1Root;
    this.freeDealsIcon = freeDealsIcon;
    this.freeDealsTextTiles = freeDealsTextTiles;
    this.prizeIcon = prizeIcon;
    this.prizeTextTiles = prizeTextTiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChampionshipDetailsConditions1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChampionshipDetailsConditions1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, which receives
    // false.
    View root = inflater.inflate(R.layout.view_championship_details_conditions1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChampionshipDetailsConditions1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException even when children are missing. id has no value yet, but no break can
      // occur before the first assignment below, so it is always set when read after the block.
      ConstraintLayout championshipConditions1Root = (ConstraintLayout) rootView;

      id = R.id.freeDealsIcon;
      ImageView freeDealsIcon = ViewBindings.findChildViewById(rootView, id);
      if (freeDealsIcon == null) {
        break missingId;
      }

      id = R.id.freeDealsTextTiles;
      LabelTextTiles freeDealsTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (freeDealsTextTiles == null) {
        break missingId;
      }

      id = R.id.prizeIcon;
      ImageView prizeIcon = ViewBindings.findChildViewById(rootView, id);
      if (prizeIcon == null) {
        break missingId;
      }

      // With prizeTextTiles absent, the three earlier views are found and then discarded, and the
      // message carries prizeTextTiles's full resource name.
      id = R.id.prizeTextTiles;
      LabelTextTiles prizeTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (prizeTextTiles == null) {
        break missingId;
      }

      return new ViewChampionshipDetailsConditions1Binding((ConstraintLayout) rootView,
          championshipConditions1Root, freeDealsIcon, freeDealsTextTiles, prizeIcon,
          prizeTextTiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
