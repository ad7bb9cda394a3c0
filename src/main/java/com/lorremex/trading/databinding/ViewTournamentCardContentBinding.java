/*
 * Binds view_tournament_card_content, a NestedScrollView whose descendants include label and value
 * TextViews, two RecyclerViews, a FragmentContainerView and three included sub-layouts for header,
 * info and conditions. bind looks up sixteen ids in alphabetical order of their names. It builds a
 * nested binding for each sub-layout as soon as that sub-layout is found, so one call gives typed
 * access to the whole card. Every field is final and set once, so views swapped into the tree
 * later are not reflected in this object.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

public final class ViewTournamentCardContentBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * A nested binding rather than a View. Its getRoot returns the view found under the conditions
     * id.
     */
    @NonNull
    public final ViewTournamentCardConditionsBinding conditions;

    @NonNull
    public final TextView conditionsLabel;

    @NonNull
    public final TextView conditionsValue;

    @NonNull
    public final TextView goalLabel;

    @NonNull
    public final TextView goalValue;

    @NonNull
    public final ViewTournamentCardHeaderBinding header;

    @NonNull
    public final ViewTournamentCardInfoBinding info;

    /**
     * Held only as a view. This class adds no fragment to it.
     */
    @NonNull
    public final FragmentContainerView leaderboardContainer;

    @NonNull
    public final TextView leaderboardLabel;

    @NonNull
    public final TextView prizesLabel;

    @NonNull
    public final RecyclerView prizesRecyclerView;

    @NonNull
    public final LinearLayout scrollableContent;

    /**
     * Same instance as rootView. bind casts the one root for both arguments.
     */
    @NonNull
    public final NestedScrollView tournamentCardContentRoot;

    @NonNull
    public final TextView tournamentCertificateLabel;

    @NonNull
    public final TextView tournamentCertificateValue;

    @NonNull
    public final TextView upcomingTournamentsLabel;

    @NonNull
    public final RecyclerView upcomingTournamentsRecyclerView;

    /**
     * Private, so instances come only from bind, which passes a found, non-null view or nested
     * binding for every argument.
     */
    private ViewTournamentCardContentBinding(@NonNull NestedScrollView rootView,
            @NonNull ViewTournamentCardConditionsBinding conditions, @NonNull TextView conditionsLabel,
            @NonNull TextView conditionsValue, @NonNull TextView goalLabel, @NonNull TextView goalValue,
            @NonNull ViewTournamentCardHeaderBinding header, @NonNull ViewTournamentCardInfoBinding info,
            @NonNull FragmentContainerView leaderboardContainer, @NonNull TextView leaderboardLabel,
            @NonNull TextView prizesLabel, @NonNull RecyclerView prizesRecyclerView,
            @NonNull LinearLayout scrollableContent, @NonNull NestedScrollView tournamentCardContentRoot,
            @NonNull TextView tournamentCertificateLabel, @NonNull TextView tournamentCertificateValue,
            @NonNull TextView upcomingTournamentsLabel, @NonNull RecyclerView upcomingTournamentsRecyclerView) {
        this.rootView = rootView;
        this.conditions = conditions;
        this.conditionsLabel = conditionsLabel;
        this.conditionsValue = conditionsValue;
        this.goalLabel = goalLabel;
        this.goalValue = goalValue;
        this.header = header;
        this.info = info;
        this.leaderboardContainer = leaderboardContainer;
        this.leaderboardLabel = leaderboardLabel;
        this.prizesLabel = prizesLabel;
        this.prizesRecyclerView = prizesRecyclerView;
        this.scrollableContent = scrollableContent;
        this.tournamentCardContentRoot = tournamentCardContentRoot;
        this.tournamentCertificateLabel = tournamentCertificateLabel;
        this.tournamentCertificateValue = tournamentCertificateValue;
        this.upcomingTournamentsLabel = upcomingTournamentsLabel;
        this.upcomingTournamentsRecyclerView = upcomingTournamentsRecyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTournamentCardContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTournamentCardContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflated layout root is returned and the parent only lends
        // layout params.
        View root = inflater.inflate(R.layout.view_tournament_card_content, parent, false);
        if (attachToParent) {
            // Attaching calls addView on parent, so passing attachToParent as true requires a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTournamentCardContentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.conditions;
            View conditions = ViewBindings.findChildViewById(rootView, id);
            if (conditions == null) {
                break missingId;
            }
            // The conditions binding in turn binds conditions1 and conditions2. A view missing at
            // either deeper level throws with that deeper id before any label below is searched.
            ViewTournamentCardConditionsBinding binding_conditions = ViewTournamentCardConditionsBinding.bind(conditions);

            id = R.id.conditionsLabel;
            TextView conditionsLabel = ViewBindings.findChildViewById(rootView, id);
            if (conditionsLabel == null) {
                break missingId;
            }

            id = R.id.conditionsValue;
            TextView conditionsValue = ViewBindings.findChildViewById(rootView, id);
            if (conditionsValue == null) {
                break missingId;
            }

            id = R.id.goalLabel;
            TextView goalLabel = ViewBindings.findChildViewById(rootView, id);
            if (goalLabel == null) {
                break missingId;
            }

            id = R.id.goalValue;
            TextView goalValue = ViewBindings.findChildViewById(rootView, id);
            if (goalValue == null) {
                break missingId;
            }

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header binding requires name, statusIcon and statusLabel under this view. Any
            // failure there stops the lookup before info is searched.
            ViewTournamentCardHeaderBinding binding_header = ViewTournamentCardHeaderBinding.bind(header);

            id = R.id.info;
            View info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }
            // Any exception from ViewTournamentCardInfoBinding.bind propagates unchanged, ahead of
            // all remaining lookups.
            ViewTournamentCardInfoBinding binding_info = ViewTournamentCardInfoBinding.bind(info);

            id = R.id.leaderboardContainer;
            // findChildViewById has a generic return type, so the cast happens at this assignment.
            // A view of another class under this id fails with ClassCastException here rather than
            // with the missing-view error.
            FragmentContainerView leaderboardContainer = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardContainer == null) {
                break missingId;
            }

            id = R.id.leaderboardLabel;
            TextView leaderboardLabel = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardLabel == null) {
                break missingId;
            }

            id = R.id.prizesLabel;
            TextView prizesLabel = ViewBindings.findChildViewById(rootView, id);
            if (prizesLabel == null) {
                break missingId;
            }

            id = R.id.prizesRecyclerView;
            RecyclerView prizesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (prizesRecyclerView == null) {
                break missingId;
            }

            id = R.id.scrollableContent;
            LinearLayout scrollableContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollableContent == null) {
                break missingId;
            }

            // Cast placed among the lookups. Any missing id earlier in the order is reported
            // before a root that is not a NestedScrollView raises ClassCastException.
            NestedScrollView tournamentCardContentRoot = (NestedScrollView) rootView;

            id = R.id.tournamentCertificateLabel;
            TextView tournamentCertificateLabel = ViewBindings.findChildViewById(rootView, id);
            if (tournamentCertificateLabel == null) {
                break missingId;
            }

            id = R.id.tournamentCertificateValue;
            TextView tournamentCertificateValue = ViewBindings.findChildViewById(rootView, id);
            if (tournamentCertificateValue == null) {
                break missingId;
            }

            id = R.id.upcomingTournamentsLabel;
            TextView upcomingTournamentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (upcomingTournamentsLabel == null) {
                break missingId;
            }

            id = R.id.upcomingTournamentsRecyclerView;
            RecyclerView upcomingTournamentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (upcomingTournamentsRecyclerView == null) {
                break missingId;
            }

            // rootView and tournamentCardContentRoot are the same object, passed twice to fill
            // both fields.
            return new ViewTournamentCardContentBinding((NestedScrollView) rootView, binding_conditions,
                    conditionsLabel, conditionsValue, goalLabel, goalValue, binding_header, binding_info,
                    leaderboardContainer, leaderboardLabel, prizesLabel, prizesRecyclerView, scrollableContent,
                    tournamentCardContentRoot, tournamentCertificateLabel, tournamentCertificateValue,
                    upcomingTournamentsLabel, upcomingTournamentsRecyclerView);
        }
        // Only the first failed lookup is named. For example, if both goalLabel and prizesLabel
        // are absent, the break at goalLabel is taken and the message names goalLabel alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
