/*
 * Wraps a layout rooted at a FrameLayout and exposes only that root, with no child views looked
 * up. inflate creates the view and hands it to bind, which only casts it, so a layout whose root
 * is not a FrameLayout fails with ClassCastException.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

import android.widget.FrameLayout;

/**
 * Views of R.layout.view_tournament_card_info, as its callers use them.
 */
public final class ViewTournamentCardInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;



  private ViewTournamentCardInfoBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTournamentCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTournamentCardInfoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added to parent when attachToParent is set; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.view_tournament_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTournamentCardInfoBinding bind(@NonNull View rootView) {
    // With no child lookups, bind never fails for an absent id; only the cast can throw.
    return new ViewTournamentCardInfoBinding((FrameLayout) rootView);

  }
}
