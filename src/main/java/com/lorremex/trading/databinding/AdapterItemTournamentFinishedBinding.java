/*
 * Binds a finished-tournament row of an image, a name and a place inside a ConstraintLayout. bind
 * casts the root first and then looks up image, name and place in that order, stopping at the
 * first absent view and reporting its ID.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemTournamentFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout finishedTournamentRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView place;

  @NonNull
  public static AdapterItemTournamentFinishedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemTournamentFinishedBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the attachToParent flag alone decides, and true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_tournament_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  private AdapterItemTournamentFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finishedTournamentRoot, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView place) {
    this.rootView = rootView;
    this.finishedTournamentRoot = finishedTournamentRoot;
    this.image = image;
    this.name = name;
    this.place = place;
  }

  @NonNull
  public static AdapterItemTournamentFinishedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // even when its children are all present.
      ConstraintLayout finishedTournamentRoot = (ConstraintLayout) rootView;

      id = R.id.imageId;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.nameId;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // If image and name are found but place is not, id is placeId when the block breaks, so the
      // message names that view.
      id = R.id.placeId;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }
      // The cast root is passed twice, filling both rootView and finishedTournamentRoot with one
      // object.
      return new AdapterItemTournamentFinishedBinding(finishedTournamentRoot, finishedTournamentRoot, image, name, place);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
