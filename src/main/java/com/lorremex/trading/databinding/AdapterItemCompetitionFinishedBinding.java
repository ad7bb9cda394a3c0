/*
 * Keeps typed references to the finished-competition list item's views so callers look each one up
 * only once. Either inflate builds the layout and passes the new tree to bind, or a caller hands
 * bind a tree it already has. bind checks every required child in a fixed order and then either
 * builds the holder or throws. The root ConstraintLayout is held twice, as the private root that
 * getRoot returns and as the public finishedCompetitionRoot, and both are the same object.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemCompetitionFinishedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout finishedCompetitionRoot;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView place;

  private AdapterItemCompetitionFinishedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finishedCompetitionRoot, @NonNull ImageView image,
      @NonNull TextView name, @NonNull TextView place) {
    this.rootView = rootView;
    this.finishedCompetitionRoot = finishedCompetitionRoot;
    this.image = image;
    this.name = name;
    this.place = place;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCompetitionFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCompetitionFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation here never attaches; a parent only supplies layout params. Attaching happens
    // below, so bind gets the layout's own root and not the parent. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_competition_finished, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCompetitionFinishedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child is checked.
      ConstraintLayout finishedCompetitionRoot = (ConstraintLayout) rootView;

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

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      return new AdapterItemCompetitionFinishedBinding((ConstraintLayout) rootView,
          finishedCompetitionRoot, image, name, place);
    }
    // Reached only through a break, with id set to the first lookup that returned null. If name
    // and place are both absent, the message names name, because checking stops at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
