/*
 * Binds the competition leaderboard layout: a label, a progress bar, a RecyclerView, a
 * SecondaryButton and an embedded try-again error view that gets its own nested binding. bind
 * resolves the children in order, stops at the first missing one and throws with its resource
 * name, so a returned binding has every field set. The error view is bound through
 * ComponentTryAgainViewSmallBinding.bind, so this bind succeeds only if that nested bind also
 * returns.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.SecondaryButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewCompetitionLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout competitionLeaderboardViewRoot;

  /**
   * Not a plain View: the included error layout is wrapped in its own binding, reached through
   * that binding's public members and getRoot.
   */
  @NonNull
  public final ComponentTryAgainViewSmallBinding leaderboardErrorView;

  @NonNull
  public final TextView leaderboardLabel;

  @NonNull
  public final ProgressBar leaderboardProgressBar;

  @NonNull
  public final RecyclerView leaderboardRecyclerView;

  @NonNull
  public final SecondaryButton showMoreButton;

  private ViewCompetitionLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout competitionLeaderboardViewRoot,
      @NonNull ComponentTryAgainViewSmallBinding leaderboardErrorView,
      @NonNull TextView leaderboardLabel, @NonNull ProgressBar leaderboardProgressBar,
      @NonNull RecyclerView leaderboardRecyclerView, @NonNull SecondaryButton showMoreButton) {
    this.rootView = rootView;
    this.competitionLeaderboardViewRoot = competitionLeaderboardViewRoot;
    this.leaderboardErrorView = leaderboardErrorView;
    this.leaderboardLabel = leaderboardLabel;
    this.leaderboardProgressBar = leaderboardProgressBar;
    this.leaderboardRecyclerView = leaderboardRecyclerView;
    this.showMoreButton = showMoreButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompetitionLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCompetitionLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so its layout params are used, then attaches separately only when
    // asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_competition_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompetitionLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout competitionLeaderboardViewRoot = (ConstraintLayout) rootView;

      // The error view is found as a plain View first; its null check has to come before the
      // nested bind below, which takes this found view as its root.
      id = R.id.leaderboardErrorView;
      View leaderboardErrorView = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardErrorView == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates out of this method unchanged rather
      // than going through the missingId path below.
      ComponentTryAgainViewSmallBinding binding_leaderboardErrorView = ComponentTryAgainViewSmallBinding.bind(leaderboardErrorView);

      id = R.id.leaderboardLabel;
      TextView leaderboardLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardLabel == null) {
        break missingId;
      }

      id = R.id.leaderboardProgressBar;
      ProgressBar leaderboardProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardProgressBar == null) {
        break missingId;
      }

      id = R.id.leaderboardRecyclerView;
      RecyclerView leaderboardRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRecyclerView == null) {
        break missingId;
      }

      id = R.id.showMoreButton;
      // SecondaryButton is a class of its own; the cast throws ClassCastException if the view with
      // this id is of another type.
      SecondaryButton showMoreButton = (SecondaryButton) ViewBindings.findChildViewById(rootView, id);
      if (showMoreButton == null) {
        break missingId;
      }

      return new ViewCompetitionLeaderboardBinding((ConstraintLayout) rootView,
          competitionLeaderboardViewRoot, binding_leaderboardErrorView, leaderboardLabel,
          leaderboardProgressBar, leaderboardRecyclerView, showMoreButton);
    }
    // Reached only by a break, with id still set to the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
