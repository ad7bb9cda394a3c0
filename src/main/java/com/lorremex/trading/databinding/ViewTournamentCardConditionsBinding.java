/*
 * Binds view_tournament_card_conditions, a LinearLayout that includes two sub-layouts, and exposes
 * each sub-layout as its own binding object rather than as a raw view. inflate leads into bind.
 * bind finds each included root by id and hands it to the nested binding's bind, so a single call
 * resolves the whole subtree.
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

import androidx.annotation.NonNull;

public final class ViewTournamentCardConditionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewTournamentCardConditions1Binding conditions1;

    @NonNull
    public final ViewTournamentCardConditions2Binding conditions2;

    /**
     * Refers to the same LinearLayout as rootView, since bind casts the one root for both
     * arguments.
     */
    @NonNull
    public final LinearLayout tournamentConditionsRoot;

    private ViewTournamentCardConditionsBinding(@NonNull LinearLayout rootView,
            @NonNull ViewTournamentCardConditions1Binding conditions1,
            @NonNull ViewTournamentCardConditions2Binding conditions2,
            @NonNull LinearLayout tournamentConditionsRoot) {
        this.rootView = rootView;
        this.conditions1 = conditions1;
        this.conditions2 = conditions2;
        this.tournamentConditionsRoot = tournamentConditionsRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTournamentCardConditionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTournamentCardConditionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tournament_card_conditions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTournamentCardConditionsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            id = R.id.conditions1;
            View conditions1 = ViewBindings.findChildViewById(rootView, id);
            if (conditions1 == null) {
                break missingId;
            }
            // The found view becomes the root of the nested binding. Any exception that the nested
            // bind throws escapes this method before conditions2 is searched.
            ViewTournamentCardConditions1Binding binding_conditions1 = ViewTournamentCardConditions1Binding.bind(conditions1);

            id = R.id.conditions2;
            View conditions2 = ViewBindings.findChildViewById(rootView, id);
            if (conditions2 == null) {
                break missingId;
            }
            // ViewTournamentCardConditions2Binding.bind casts this view to ConstraintLayout and
            // requires its four children. A child missing inside it is therefore reported under
            // that inner id, not under conditions2.
            ViewTournamentCardConditions2Binding binding_conditions2 = ViewTournamentCardConditions2Binding.bind(conditions2);

            // The LinearLayout cast comes only after both includes are found. A missing include is
            // reported before a wrong root type could surface as ClassCastException.
            LinearLayout tournamentConditionsRoot = (LinearLayout) rootView;
            return new ViewTournamentCardConditionsBinding((LinearLayout) rootView,
                    binding_conditions1,
                    binding_conditions2, tournamentConditionsRoot);
        }
        // id still holds conditions1 or conditions2, whichever lookup failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
