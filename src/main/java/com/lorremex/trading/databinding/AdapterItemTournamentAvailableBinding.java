/*
 * Binds an available-tournament card: a ConstraintLayout root holding an image, a name label, a
 * LabelTextTiles prize view, a status icon and a status label. inflate creates
 * R.layout.adapter_item_tournament_available and passes its root to bind. bind checks the root
 * type first, then resolves the five children by ID, and either returns a holder of final
 * references or throws with the first missing ID.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class AdapterItemTournamentAvailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout availableTournamentRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final LabelTextTiles prizeTextTiles;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  /**
   * Only bind constructs this; availableTournamentRoot is the same object as rootView, exposed as
   * a public field.
   */
  private AdapterItemTournamentAvailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout availableTournamentRoot, @NonNull ImageView image,
      @NonNull TextView name, @NonNull LabelTextTiles prizeTextTiles,
      @NonNull ImageView statusIcon, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.availableTournamentRoot = availableTournamentRoot;
    this.image = image;
    this.name = name;
    this.prizeTextTiles = prizeTextTiles;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemTournamentAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemTournamentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // addView then attaches it when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_tournament_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemTournamentAvailableBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. id is still unassigned here, so no break may come before the
      // first id assignment.
      ConstraintLayout availableTournamentRoot = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.prize_text_tiles;
      // The lookup's result is cast to LabelTextTiles on assignment, so a view with this ID but of
      // another type throws ClassCastException here rather than breaking out.
      LabelTextTiles prizeTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (prizeTextTiles == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new AdapterItemTournamentAvailableBinding((ConstraintLayout) rootView,
          availableTournamentRoot, image, name, prizeTextTiles, statusIcon, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
