/*
 * Wraps the view_championship_details_conditions2 layout, a ConstraintLayout root holding an
 * ImageView and a LabelTextTiles, in an object with typed public fields. Callers either inflate
 * the layout, which then runs bind on the new root, or call bind on a root they already hold. bind
 * resolves each child once and throws as soon as one is absent, so an instance exists only when
 * every field is set.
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

public final class ViewChampionshipDetailsConditions2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView: the root cast to ConstraintLayout and exposed as a public
   * field.
   */
  @NonNull
  public final ConstraintLayout championshipConditions2Root;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LabelTextTiles startTextTiles;

  private ViewChampionshipDetailsConditions2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout championshipConditions2Root, @NonNull ImageView startIcon,
      @NonNull LabelTextTiles startTextTiles) {
    this.rootView = rootView;
    this.championshipConditions2Root = championshipConditions2Root;
    this.startIcon = startIcon;
    this.startTextTiles = startTextTiles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChampionshipDetailsConditions2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    // Breaking out of this labeled block skips the return and lands on the error path with id
    // still set to the failed lookup. For example, if startIcon is found but startTextTiles is
    // not, id stays R.id.startTextTiles and the message names that view.
    missingId: {
      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // before any child lookup.
      ConstraintLayout championshipConditions2Root = (ConstraintLayout) rootView;

      id = R.id.startIcon;
      ImageView startIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.startTextTiles;
      LabelTextTiles startTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
      if (startTextTiles == null) {
        break missingId;
      }

      return new ViewChampionshipDetailsConditions2Binding((ConstraintLayout) rootView,
          championshipConditions2Root, startIcon, startTextTiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChampionshipDetailsConditions2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChampionshipDetailsConditions2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params for
    // the root without adding it. The next step adds it if asked. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_championship_details_conditions2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
