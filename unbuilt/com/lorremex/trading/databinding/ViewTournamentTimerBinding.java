package com.lorremex.trading.databinding;

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2;

import ViewBindingHolder.BindingRoot;
import ViewBindingHolder.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Holds the root of the view_tournament_timer layout and its one required child. rootView and
 * tournamentTimerRoot are the same FrameLayout object.
 */
public final class ViewTournamentTimerBinding implements BindingRoot {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout tournamentTimerRoot;

    @NonNull
    public final ViewValueRowSmallBinding tournamentTimerRow;

    @NonNull
    public static ViewTournamentTimerBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTournamentTimerBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Inflating against the parent lets its layout params apply. Passing false keeps the
        // returned view as the inflated root; it is attached by hand below. When z is true,
        // viewGroup must be non-null.
        View view = layoutInflater.inflate(ResourceIds2.view_tournament_timer, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    private ViewTournamentTimerBinding(@NonNull FrameLayout rootView,@NonNull FrameLayout tournamentTimerRoot,@NonNull ViewValueRowSmallBinding tournamentTimerRow) {
        this.rootView = rootView;
        this.tournamentTimerRoot = tournamentTimerRoot;
        this.tournamentTimerRow = tournamentTimerRow;
    }

    @NonNull
    public static ViewTournamentTimerBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root that is not a FrameLayout fails with ClassCastException
        // before any child lookup.
        FrameLayout tournamentTimerRoot = (FrameLayout) rootView;

        int id;
        id = ResourceIds.tournamentTimerRow;
        View _tournamentTimerRow =  ViewLookup.findChildViewById(rootView, id);
        if (_tournamentTimerRow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind checks its own children and can still throw after this lookup succeeded.
        ViewValueRowSmallBinding tournamentTimerRow = ViewValueRowSmallBinding.bind(_tournamentTimerRow);

        return new ViewTournamentTimerBinding((FrameLayout) rootView, tournamentTimerRoot, tournamentTimerRow);
    }
}
