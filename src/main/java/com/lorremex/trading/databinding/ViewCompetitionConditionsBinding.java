/*
 * Binds the view_competition_conditions layout, a ConstraintLayout root holding two icon and
 * LabelTextTiles pairs named finish and start. bind checks finishIcon, finishTextTiles, startIcon
 * and startTextTiles in that order, stopping at the first missing one.
 * ViewCompetitionContentBinding uses this class for its conditions section. The start pair shares
 * its ID names with ViewChampionshipDetailsConditions2Binding, which works because each bind
 * searches only under its own root.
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

public final class ViewCompetitionConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both refer to the root ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout competitionConditionsRoot;

  @NonNull
  public final ImageView finishIcon;

  @NonNull
  public final LabelTextTiles finishTextTiles;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LabelTextTiles startTextTiles;

  private ViewCompetitionConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionConditionsRoot, @NonNull ImageView finishIcon,
      @NonNull LabelTextTiles finishTextTiles, @NonNull ImageView startIcon,
      @NonNull LabelTextTiles startTextTiles) {
    this.rootView = rootView;
    this.competitionConditionsRoot = competitionConditionsRoot;
    this.finishIcon = finishIcon;
    this.finishTextTiles = finishTextTiles;
    this.startIcon = startIcon;
    this.startTextTiles = startTextTiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      ConstraintLayout competitionConditionsRoot = (ConstraintLayout) rootView;

      id = R.id.finishIcon;
      ImageView finishIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (finishIcon == null) {
        break missingId;
      }

      id = R.id.finishTextTiles;
      // Casting null is allowed, so a missing view reaches the null check below rather than
      // failing here. A view of the wrong type throws ClassCastException instead.
      LabelTextTiles finishTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (finishTextTiles == null) {
        break missingId;
      }

      id = R.id.startIcon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      // Example: when only startTextTiles is missing, the three earlier lookups succeed, id
      // becomes R.id.startTextTiles, and the error message names that resource.
      id = R.id.startTextTiles;
      LabelTextTiles startTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (startTextTiles == null) {
        break missingId;
      }

      // The constructor takes the finish pair before the start pair, matching the field order. A
      // new child needs a field, a parameter here and a lookup above.
      return new ViewCompetitionConditionsBinding((ConstraintLayout) rootView,
          competitionConditionsRoot, finishIcon, finishTextTiles, startIcon, startTextTiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCompetitionConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params at this point. It is attached below only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_competition_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
