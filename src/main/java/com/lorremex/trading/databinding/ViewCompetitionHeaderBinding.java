/*
 * Wraps the inflated competition header layout so callers reach its name text, status icon and
 * status label through typed final fields instead of repeated lookups. Both inflate overloads end
 * in bind, which resolves each child by id once and either returns a fully populated instance or
 * throws, so a constructed binding never holds a null view.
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

public final class ViewCompetitionHeaderBinding implements ViewBinding {
  /**
   * The same object as competitionHeaderRoot, kept privately so getRoot can return it under the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout competitionHeaderRoot;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusLabel;

  private ViewCompetitionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionHeaderRoot, @NonNull TextView name,
      @NonNull ImageView statusIcon, @NonNull TextView statusLabel) {
    this.rootView = rootView;
    this.competitionHeaderRoot = competitionHeaderRoot;
    this.name = name;
    this.statusIcon = statusIcon;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params; attaching
    // is done by hand below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_competition_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompetitionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the last lookup, so a break leaves it naming the first missing
    // child, which the message below reports.
    missingId: {
      // The root doubles as the header root; if the layout root is not a ConstraintLayout this
      // cast throws ClassCastException before any child lookup runs.
      ConstraintLayout competitionHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusLabel;
      TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      return new ViewCompetitionHeaderBinding((ConstraintLayout) rootView, competitionHeaderRoot,
          name, statusIcon, statusLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
