/*
 * Binds the participating-competition list item: balance tiles, image, name, place, and a nested
 * progress card that gets its own binding. inflate creates the tree and passes it to bind. bind
 * checks children in a fixed order and throws a NullPointerException that names the first absent
 * id resource. The root ConstraintLayout is exposed both through getRoot and as
 * participatingCompetitionRoot, and both refer to one object.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemCompetitionParticipatingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LabelTextTiles balanceTextTiles;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout participatingCompetitionRoot;

  @NonNull
  public final TextView place;

  /**
   * Holds a binding object for the nested progress layout, not a view, so its inner views are
   * reached through this object.
   */
  @NonNull
  public final ViewProgressbarCardBinding progress;

  private AdapterItemCompetitionParticipatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LabelTextTiles balanceTextTiles, @NonNull ImageView image, @NonNull TextView name,
      @NonNull ConstraintLayout participatingCompetitionRoot, @NonNull TextView place,
      @NonNull ViewProgressbarCardBinding progress) {
    this.rootView = rootView;
    this.balanceTextTiles = balanceTextTiles;
    this.image = image;
    this.name = name;
    this.participatingCompetitionRoot = participatingCompetitionRoot;
    this.place = place;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCompetitionParticipatingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCompetitionParticipatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, with the parent used only for layout params. Attaching happens
    // separately so that bind receives the item's root. With attachToParent true, a non-null
    // parent is required.
    View root = inflater.inflate(R.layout.adapter_item_competition_participating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCompetitionParticipatingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      id = R.id.balanceTextTiles;
      LabelTextTiles balanceTextTiles = ViewBindings.findChildViewById(rootView, id);
      if (balanceTextTiles == null) {
        break missingId;
      }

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

      // The root cast comes after the first three lookups. A wrongly typed root whose balance
      // tiles are also missing therefore reports the missing id, not a ClassCastException.
      ConstraintLayout participatingCompetitionRoot = (ConstraintLayout) rootView;

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.progress;
      // Fetched as a plain View because only its presence is checked here. The nested binding then
      // resolves its own children.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and reaches the caller
      // unchanged.
      ViewProgressbarCardBinding progressBinding = ViewProgressbarCardBinding.bind(progress);

      return new AdapterItemCompetitionParticipatingBinding((ConstraintLayout) rootView,
          balanceTextTiles, image, name, participatingCompetitionRoot, place, progressBinding);
    }
    // id still holds the lookup that failed, so getResourceName turns that integer into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
