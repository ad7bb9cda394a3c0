/*
 * Gives typed access to a competition prize row: a LinearLayout root with a place label and a
 * prize label. inflate builds the layout and bind validates it. bind also works on an existing
 * tree and checks placeLabel and then prizeLabel. A missing label stops the binding with a
 * NullPointerException that names it. competitionPrizeRoot and the value getRoot returns are the
 * same view.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemCompetitionPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout competitionPrizeRoot;

  @NonNull
  public final TextView placeLabel;

  @NonNull
  public final TextView prizeLabel;

  private AdapterItemCompetitionPrizeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout competitionPrizeRoot, @NonNull TextView placeLabel,
      @NonNull TextView prizeLabel) {
    this.rootView = rootView;
    this.competitionPrizeRoot = competitionPrizeRoot;
    this.placeLabel = placeLabel;
    this.prizeLabel = prizeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemCompetitionPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no container layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemCompetitionPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a parent only shapes layout params, and the addView below
    // attaches when requested. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_competition_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemCompetitionPrizeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    missingId: {
      // The root is not searched for but cast directly. A root of any other type fails with
      // ClassCastException before the label checks run.
      LinearLayout competitionPrizeRoot = (LinearLayout) rootView;

      id = R.id.placeLabel;
      TextView placeLabel = ViewBindings.findChildViewById(rootView, id);
      if (placeLabel == null) {
        break missingId;
      }

      id = R.id.prizeLabel;
      TextView prizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (prizeLabel == null) {
        break missingId;
      }

      return new AdapterItemCompetitionPrizeBinding((LinearLayout) rootView, competitionPrizeRoot,
          placeLabel, prizeLabel);
    }
    // Runs only after a break. If both labels are missing, id still holds placeLabel, because the
    // checks stop at the first absence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
