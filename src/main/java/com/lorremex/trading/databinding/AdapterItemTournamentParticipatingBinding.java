/*
 * Binds the participating-tournament row: image, name, place, a balance tile view and a progress
 * card that is wrapped in its own binding. bind looks up views in the order balance tiles, image,
 * name, place, progress, and the first one missing aborts with a NullPointerException naming its
 * ID. The root ConstraintLayout is stored both as rootView and as participatingTournamentRoot.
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

import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class AdapterItemTournamentParticipatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextTiles balanceTextTiles;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout participatingTournamentRoot;

  @NonNull
  public final TextView place;

  @NonNull
  public final ViewProgressbarCardBinding progress;

  @NonNull
  public static AdapterItemTournamentParticipatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemTournamentParticipatingBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attachment is left to attachToParent, not the inflater; true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_tournament_participating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getTypedRoot() {
    return rootView;
  }

  private AdapterItemTournamentParticipatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelTextTiles balanceTextTiles, @NonNull ImageView image, @NonNull TextView name,
      @NonNull ConstraintLayout participatingTournamentRoot, @NonNull TextView place,
      @NonNull ViewProgressbarCardBinding progress) {
    this.rootView = rootView;
    this.balanceTextTiles = balanceTextTiles;
    this.image = image;
    this.name = name;
    this.participatingTournamentRoot = participatingTournamentRoot;
    this.place = place;
    this.progress = progress;
  }

  @NonNull
  public static AdapterItemTournamentParticipatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.balanceTilesId;
      // The assignment to LabelTextTiles throws ClassCastException if the view with this ID is of
      // another class.
      LabelTextTiles balanceTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextTiles == null) {
        break missingId;
      }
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
      // The cast runs after three lookups succeed, so a wrong root type is caught only then,
      // unlike the finished-row binding, which casts first.
      ConstraintLayout participatingTournamentRoot = (ConstraintLayout) rootView;

      id = R.id.placeId;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }
      id = R.id.progressId;
      // Kept as a plain View because the progress card gets its own binding; its children are
      // resolved by ViewProgressbarCardBinding.bind, called only after every other view here is
      // found.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      ViewProgressbarCardBinding binding = ViewProgressbarCardBinding.bind(progress);

      return new AdapterItemTournamentParticipatingBinding((ConstraintLayout) rootView, balanceTextTiles, image, name, participatingTournamentRoot, place, binding);
    }
    // id still holds the last ID tried, e.g. progressId when only the progress card is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
