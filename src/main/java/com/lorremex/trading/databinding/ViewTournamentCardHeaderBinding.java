/*
 * Binds view_tournament_card_header, a ConstraintLayout holding a name TextView and a status icon
 * and label, and exposes each as a field. Both inflate overloads end in bind, which looks up the
 * three children by id in a fixed order. It builds the binding only when all three are present.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewTournamentCardHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusLabel;

    /**
     * Same ConstraintLayout as rootView, since both come from the one cast in bind.
     */
    @NonNull
    public final ConstraintLayout tournamentHeaderRoot;

    private ViewTournamentCardHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
            @NonNull ImageView statusIcon, @NonNull TextView statusLabel,
            @NonNull ConstraintLayout tournamentHeaderRoot) {
        this.rootView = rootView;
        this.name = name;
        this.statusIcon = statusIcon;
        this.statusLabel = statusLabel;
        this.tournamentHeaderRoot = tournamentHeaderRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTournamentCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTournamentCardHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tournament_card_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTournamentCardHeaderBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.name;
            // The lookup order decides the error. For example, with both statusIcon and
            // statusLabel absent, the break here at statusIcon is taken and the message names
            // statusIcon.
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.statusLabel;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            // The cast follows all lookups, so a missing child is reported before a root that is
            // not a ConstraintLayout fails with ClassCastException.
            ConstraintLayout tournamentHeaderRoot = (ConstraintLayout) rootView;

            return new ViewTournamentCardHeaderBinding((ConstraintLayout) rootView, name, statusIcon, statusLabel,
                    tournamentHeaderRoot);
        }
        // Reached only through a break, with id naming the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
