/*
 * Holds typed references to the first tournament card conditions layout, a ConstraintLayout root
 * with an icon and a LabelTextTiles each for participants and for rebuys. bind looks up the four
 * children by id, participants icon and tiles first, then rebuys icon and tiles. It casts the root
 * last and builds a holder where rootView and tournamentConditions1Root are one object. The first
 * missing id is reported in a NullPointerException.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

public final class ViewTournamentCardConditions1Binding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView participantsIcon;

    @NonNull
    public final LabelTextTiles participantsTextTiles;

    @NonNull
    public final ImageView rebuysIcon;

    @NonNull
    public final LabelTextTiles rebuysTextTiles;

    @NonNull
    public final ConstraintLayout tournamentConditions1Root;

    @NonNull
    public static ViewTournamentCardConditions1Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTournamentCardConditions1Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. addView attaches afterwards, so
        // a null parent with attachToParent true fails there.
        View view = inflater.inflate(R.layout.view_tournament_card_conditions1, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ViewTournamentCardConditions1Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView participantsIcon,
            @NonNull LabelTextTiles participantsTextTiles,
            @NonNull ImageView rebuysIcon,
            @NonNull LabelTextTiles rebuysTextTiles,
            @NonNull ConstraintLayout tournamentConditions1Root) {
        this.rootView = rootView;
        this.participantsIcon = participantsIcon;
        this.participantsTextTiles = participantsTextTiles;
        this.rebuysIcon = rebuysIcon;
        this.rebuysTextTiles = rebuysTextTiles;
        this.tournamentConditions1Root = tournamentConditions1Root;
    }

    @NonNull
    public static ViewTournamentCardConditions1Binding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup and breaks on null, so id at the break is always
        // the one not found. The String on the error path can share this label's name because Java
        // keeps labels in a separate namespace.
        missingId:
        {
            id = R.id.participantsIcon;
            ImageView participantsIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (participantsIcon == null) break missingId;

            id = R.id.participantsTextTiles;
            LabelTextTiles participantsTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (participantsTextTiles == null) break missingId;

            id = R.id.rebuysIcon;
            ImageView rebuysIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rebuysIcon == null) break missingId;

            id = R.id.rebuysTextTiles;
            LabelTextTiles rebuysTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (rebuysTextTiles == null) break missingId;

            // The cast comes after all lookups, so missing children are reported before a
            // ClassCastException for a root of another type.
            ConstraintLayout _rootView = (ConstraintLayout) rootView;

            return new ViewTournamentCardConditions1Binding(_rootView, participantsIcon, participantsTextTiles, rebuysIcon, rebuysTextTiles, _rootView);
        }
        // For example, with rebuysIcon absent, the participants lookups succeed, id is
        // R.id.rebuysIcon at the break, and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
