/*
 * Binds one prize row of a tournament card: a place number and a prize amount, both TextViews,
 * inside a LinearLayout that is also exposed as tournamentPrizeItemRoot. bind resolves the amount
 * first, then the place; the first missing view ends in a NullPointerException naming its ID.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemTournamentCardPrizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView prizeAmountValue;

  @NonNull
  public final TextView prizePlaceNumber;

  @NonNull
  public final LinearLayout tournamentPrizeItemRoot;

  @NonNull
  public static AdapterItemTournamentCardPrizeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public static AdapterItemTournamentCardPrizeBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true the row is added to parent
    // below, which then must be non-null.
    View root = inflater.inflate(R.layout.adapter_item_tournament_card_prize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getTypedRoot() {
    return rootView;
  }

  private AdapterItemTournamentCardPrizeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView prizeAmountValue, @NonNull TextView prizePlaceNumber,
      @NonNull LinearLayout tournamentPrizeItemRoot) {
    this.rootView = rootView;
    this.prizeAmountValue = prizeAmountValue;
    this.prizePlaceNumber = prizePlaceNumber;
    this.tournamentPrizeItemRoot = tournamentPrizeItemRoot;
  }

  @NonNull
  public static AdapterItemTournamentCardPrizeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error after the labeled block can name it; if the
    // amount is found but the place is not, id equals prizePlaceNumberId there.
    int id;
    missingId: {
      id = R.id.prizeAmountValueId;
      TextView prizeAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (prizeAmountValue == null) {
        break missingId;
      }
      id = R.id.prizePlaceNumberId;
      TextView prizePlaceNumber = ViewBindings.findChildViewById(rootView, id);
      if (prizePlaceNumber == null) {
        break missingId;
      }
      // The cast happens only after both lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout tournamentPrizeItemRoot = (LinearLayout) rootView;

      return new AdapterItemTournamentCardPrizeBinding((LinearLayout) rootView, prizeAmountValue, prizePlaceNumber, tournamentPrizeItemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
