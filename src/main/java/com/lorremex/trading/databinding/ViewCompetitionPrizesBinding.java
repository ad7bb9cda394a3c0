/*
 * Binds the competition prizes layout, whose root is a LinearLayout holding a prizes label and a
 * RecyclerView. Both inflate overloads end in bind, which finds the two children by id and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCompetitionPrizesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; both come from the one root cast in bind.
   */
  @NonNull
  public final LinearLayout competitionPrizesRoot;

  @NonNull
  public final TextView prizesLabel;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewCompetitionPrizesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout competitionPrizesRoot, @NonNull TextView prizesLabel,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.competitionPrizesRoot = competitionPrizesRoot;
    this.prizesLabel = prizesLabel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionPrizesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionPrizesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only; the view is attached below when requested, and
    // addView needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_competition_prizes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompetitionPrizesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout, before any child
      // lookup runs.
      LinearLayout competitionPrizesRoot = (LinearLayout) rootView;

      id = R.id.prizesLabel;
      TextView prizesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (prizesLabel == null) {
        break missingId;
      }

      // If prizesLabel was found but this lookup returns null, id equals R.id.recyclerView when
      // the error message is built.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewCompetitionPrizesBinding((LinearLayout) rootView, competitionPrizesRoot,
          prizesLabel, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
