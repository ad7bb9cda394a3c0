/*
 * Binds the view_competition_content layout: a NestedScrollView root holding a button, labels,
 * custom views, a fragment container and four included sections. The included sections conditions,
 * finish, header and info are each resolved to a View and passed to their own binding class, so
 * this object exposes them as nested bindings. The other children are stored directly under their
 * concrete types. bind performs fifteen child lookups in a fixed order and throws on the first
 * missing one or on any nested failure, so a constructed instance has every field set.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.lorremex.trading.R;
import com.lorremex.trading.modules.championship.competition.prizes.CompetitionPrizesView;
import com.lorremex.trading.modules.championship.competition.trades.CompetitionAvailableTradesView;
import com.lorremex.trading.views.components.buttons.SecondaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCompetitionContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SecondaryButton aboutButton;

  /**
   * The custom view itself is stored here, not a binding object, so its children are not exposed
   * through this class.
   */
  @NonNull
  public final CompetitionAvailableTradesView availableTrades;

  @NonNull
  public final NestedScrollView competitionContentRoot;

  /**
   * Nested bindings carry their own root and children. conditions.getRoot() returns the very view
   * found under R.id.conditions.
   */
  @NonNull
  public final ViewCompetitionConditionsBinding conditions;

  @NonNull
  public final TextView conditionsValue;

  @NonNull
  public final TextView datesLabel;

  /**
   * finish exposes only its root, since ViewCompetitionFinishBinding has no child fields.
   */
  @NonNull
  public final ViewCompetitionFinishBinding finish;

  @NonNull
  public final TextView goalLabel;

  @NonNull
  public final TextView goalValue;

  @NonNull
  public final ViewCompetitionHeaderBinding header;

  @NonNull
  public final ViewCompetitionInfoBinding info;

  /**
   * Holds the FragmentContainerView found under R.id.leaderboardContainer. This binding stores the
   * container but places nothing into it.
   */
  @NonNull
  public final FragmentContainerView leaderboardContainer;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final CompetitionPrizesView prizes;

  @NonNull
  public final TextView rulesLabel;

  @NonNull
  public final TextView rulesValue;

  private ViewCompetitionContentBinding(@NonNull NestedScrollView rootView,
      @NonNull SecondaryButton aboutButton,
      @NonNull CompetitionAvailableTradesView availableTrades,
      @NonNull NestedScrollView competitionContentRoot,
      @NonNull ViewCompetitionConditionsBinding conditions, @NonNull TextView conditionsValue,
      @NonNull TextView datesLabel, @NonNull ViewCompetitionFinishBinding finish,
      @NonNull TextView goalLabel, @NonNull TextView goalValue,
      @NonNull ViewCompetitionHeaderBinding header, @NonNull ViewCompetitionInfoBinding info,
      @NonNull FragmentContainerView leaderboardContainer, @NonNull TextView notificationLabel,
      @NonNull CompetitionPrizesView prizes, @NonNull TextView rulesLabel,
      @NonNull TextView rulesValue) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.availableTrades = availableTrades;
    this.competitionContentRoot = competitionContentRoot;
    this.conditions = conditions;
    this.conditionsValue = conditionsValue;
    this.datesLabel = datesLabel;
    this.finish = finish;
    this.goalLabel = goalLabel;
    this.goalValue = goalValue;
    this.header = header;
    this.info = info;
    this.leaderboardContainer = leaderboardContainer;
    this.notificationLabel = notificationLabel;
    this.prizes = prizes;
    this.rulesLabel = rulesLabel;
    this.rulesValue = rulesValue;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionContentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    missingId: {
      // Unlike the other bindings, the root cast comes after these first two lookups. A missing
      // aboutButton or availableTrades is therefore reported before a wrong root type would be.
      id = R.id.aboutButton;
      SecondaryButton aboutButton = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.availableTrades;
      CompetitionAvailableTradesView availableTrades = (CompetitionAvailableTradesView) ViewBindings.findChildViewById(rootView, id);
      if (availableTrades == null) {
        break missingId;
      }

      // The cast sits between availableTrades and conditions in the lookup order. A root that is
      // not a NestedScrollView throws ClassCastException at this point.
      NestedScrollView competitionContentRoot = (NestedScrollView) rootView;

      id = R.id.conditions;
      View conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }
      // Errors from the nested bind propagate directly. If the conditions section lacks
      // finishIcon, the message names finishIcon, and the remaining outer lookups never run.
      ViewCompetitionConditionsBinding binding_conditions = ViewCompetitionConditionsBinding.bind(conditions);

      id = R.id.conditionsValue;
      TextView conditionsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (conditionsValue == null) {
        break missingId;
      }

      id = R.id.datesLabel;
      TextView datesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (datesLabel == null) {
        break missingId;
      }

      id = R.id.finish;
      View finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }
      // ViewCompetitionFinishBinding.bind performs no child lookups, so once finish is non-null
      // its only failure is a ClassCastException when the view is not a LinearLayout.
      ViewCompetitionFinishBinding binding_finish = ViewCompetitionFinishBinding.bind(finish);

      id = R.id.goalLabel;
      TextView goalLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalLabel == null) {
        break missingId;
      }

      id = R.id.goalValue;
      TextView goalValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (goalValue == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ViewCompetitionHeaderBinding binding_header = ViewCompetitionHeaderBinding.bind(header);

      id = R.id.info;
      View info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }
      // Any exception from the header or info bind ends this method before leaderboardContainer is
      // looked up.
      ViewCompetitionInfoBinding binding_info = ViewCompetitionInfoBinding.bind(info);

      id = R.id.leaderboardContainer;
      FragmentContainerView leaderboardContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      id = R.id.notificationLabel;
      TextView notificationLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.prizes;
      CompetitionPrizesView prizes = (CompetitionPrizesView) ViewBindings.findChildViewById(rootView, id);
      if (prizes == null) {
        break missingId;
      }

      id = R.id.rulesLabel;
      TextView rulesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulesLabel == null) {
        break missingId;
      }

      id = R.id.rulesValue;
      TextView rulesValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rulesValue == null) {
        break missingId;
      }

      // The constructor takes seventeen arguments: rootView first, then the fields in alphabetical
      // order. rootView and competitionContentRoot are the same object. Adding a view means adding
      // a field, a constructor parameter in its alphabetical slot, and a lookup.
      return new ViewCompetitionContentBinding((NestedScrollView) rootView, aboutButton,
          availableTrades, competitionContentRoot, binding_conditions, conditionsValue, datesLabel,
          binding_finish, goalLabel, goalValue, binding_header, binding_info, leaderboardContainer,
          notificationLabel, prizes, rulesLabel, rulesValue);
    }
    // Example: if every lookup through info succeeds but leaderboardContainer is absent, id is
    // R.id.leaderboardContainer here. getResourceName turns it into the resource's full name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCompetitionContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.view_competition_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
