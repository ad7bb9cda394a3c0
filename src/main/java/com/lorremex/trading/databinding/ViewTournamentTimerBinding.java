/*
 * Wraps the tournament-timer layout: a FrameLayout root holding one small value row, exposed
 * through its own binding. Both inflate overloads end in bind, which casts the root, finds the row
 * and wraps it.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * rootView and tournamentTimerRoot hold the same FrameLayout.
 */
public final class ViewTournamentTimerBinding implements ViewBinding {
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
        // There is no parent and no attaching, so the caller must add the returned root to a
        // hierarchy itself.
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
        View view = layoutInflater.inflate(R.layout.view_tournament_timer, viewGroup, false);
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
        // The cast comes first, so a root that is not a FrameLayout throws ClassCastException
        // before the row is looked up.
        FrameLayout tournamentTimerRoot = (FrameLayout) rootView;

        int id;
        id = R.id.tournamentTimerRow;
        View _tournamentTimerRow =  ViewBindings.findChildViewById(rootView, id);
        // With one required child the throw is inline, not routed through a labeled block.
        if (_tournamentTimerRow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The row view becomes the root of its own binding, reached through tournamentTimerRow.
        ViewValueRowSmallBinding tournamentTimerRow = ViewValueRowSmallBinding.bind(_tournamentTimerRow);

        return new ViewTournamentTimerBinding((FrameLayout) rootView, tournamentTimerRoot, tournamentTimerRow);
    }
}
