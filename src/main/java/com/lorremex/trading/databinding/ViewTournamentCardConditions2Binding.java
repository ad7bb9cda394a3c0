/*
 * Binds the view_tournament_card_conditions2 layout, a ConstraintLayout holding start and end
 * icons with their LabelTextTiles, and exposes each child as a typed field. Both inflate overloads
 * end in bind, and a view that is already inflated can be passed to bind directly. bind resolves
 * every child by id once, so later code reads fields instead of searching the tree again. It fails
 * on the first child it cannot find and names that child in the error.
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

public final class ViewTournamentCardConditions2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout instance as rootView, because bind passes the one cast root
     * for both arguments.
     */
    @NonNull
    public final ConstraintLayout tournamentConditions2Root;

    @NonNull
    public final ImageView tournamentEndIcon;

    @NonNull
    public final LabelTextTiles tournamentEndTextTiles;

    @NonNull
    public final ImageView tournamentStartIcon;

    @NonNull
    public final LabelTextTiles tournamentStartTextTiles;

    private ViewTournamentCardConditions2Binding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout tournamentConditions2Root, @NonNull ImageView tournamentEndIcon,
            @NonNull LabelTextTiles tournamentEndTextTiles, @NonNull ImageView tournamentStartIcon,
            @NonNull LabelTextTiles tournamentStartTextTiles) {
        this.rootView = rootView;
        this.tournamentConditions2Root = tournamentConditions2Root;
        this.tournamentEndIcon = tournamentEndIcon;
        this.tournamentEndTextTiles = tournamentEndTextTiles;
        this.tournamentStartIcon = tournamentStartIcon;
        this.tournamentStartTextTiles = tournamentStartTextTiles;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTournamentCardConditions2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTournamentCardConditions2Binding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params.
        // Attaching is done by the addView below, so bind still receives the layout's own root and
        // not the parent.
        View root = inflater.inflate(R.layout.view_tournament_card_conditions2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTournamentCardConditions2Binding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException before any missing-view error can be raised.
            ConstraintLayout conditions2Root = (ConstraintLayout) rootView;

            id = R.id.tournamentEndIcon;
            // findChildViewById searches beneath rootView. A null result breaks out of the
            // labelled block with id still naming this view, which skips the return.
            ImageView tournamentEndIcon = ViewBindings.findChildViewById(rootView, id);
            if (tournamentEndIcon == null) {
                break missingId;
            }

            id = R.id.tournamentEndTextTiles;
            LabelTextTiles tournamentEndTextTiles = ViewBindings.findChildViewById(rootView, id);
            if (tournamentEndTextTiles == null) {
                break missingId;
            }

            id = R.id.tournamentStartIcon;
            ImageView tournamentStartIcon = ViewBindings.findChildViewById(rootView, id);
            if (tournamentStartIcon == null) {
                break missingId;
            }

            id = R.id.tournamentStartTextTiles;
            LabelTextTiles tournamentStartTextTiles = ViewBindings.findChildViewById(rootView, id);
            if (tournamentStartTextTiles == null) {
                break missingId;
            }

            return new ViewTournamentCardConditions2Binding((ConstraintLayout) rootView, conditions2Root,
                    tournamentEndIcon, tournamentEndTextTiles, tournamentStartIcon, tournamentStartTextTiles);
        }
        // Reached only through a break. The id left by the failed lookup is turned into a resource
        // name of the form package:id/tournamentEndIcon, so only the first absent child in lookup
        // order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
