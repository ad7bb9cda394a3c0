/*
 * Binds the view_competition_available_trades layout: a LinearLayout with hintLabel and
 * tradesLabel text views and a progress section wrapped in its own ViewProgressbarCardBinding.
 * bind walks hintLabel, progress and tradesLabel in that order. progress is resolved to a plain
 * View and then passed to the nested bind, whose own failures propagate directly. A caller
 * receives either a fully bound instance or an exception.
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

public final class ViewCompetitionAvailableTradesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout competitionAvailableTradesRoot;

  @NonNull
  public final TextView hintLabel;

  /**
   * This is a nested binding for the progress section, so that section's views are reached through
   * this object's own fields rather than directly here.
   */
  @NonNull
  public final ViewProgressbarCardBinding progress;

  @NonNull
  public final TextView tradesLabel;

  private ViewCompetitionAvailableTradesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout competitionAvailableTradesRoot, @NonNull TextView hintLabel,
      @NonNull ViewProgressbarCardBinding progress, @NonNull TextView tradesLabel) {
    this.rootView = rootView;
    this.competitionAvailableTradesRoot = competitionAvailableTradesRoot;
    this.hintLabel = hintLabel;
    this.progress = progress;
    this.tradesLabel = tradesLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionAvailableTradesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      LinearLayout competitionAvailableTradesRoot = (LinearLayout) rootView;

      id = R.id.hintLabel;
      TextView hintLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.progress;
      // The lookup is typed as View because the section is passed on to
      // ViewProgressbarCardBinding.bind instead of being stored directly.
      View progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }
      // The nested bind runs before tradesLabel is checked. An error inside the progress section
      // is therefore raised even if tradesLabel is also missing.
      ViewProgressbarCardBinding binding_progress = ViewProgressbarCardBinding.bind(progress);

      id = R.id.tradesLabel;
      TextView tradesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tradesLabel == null) {
        break missingId;
      }

      return new ViewCompetitionAvailableTradesBinding((LinearLayout) rootView,
          competitionAvailableTradesRoot, hintLabel, binding_progress, tradesLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCompetitionAvailableTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionAvailableTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_competition_available_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
