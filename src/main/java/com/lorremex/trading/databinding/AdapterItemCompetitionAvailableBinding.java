/*
 * View binding for an available-competition list item: a ConstraintLayout root, also exposed as
 * availableCompetitionRoot, that holds a badge, image, name, prize tiles, status icon and status
 * label. bind resolves those six children in a fixed order and builds the instance only when all
 * of them exist. The first one absent stops the search and is named in a NullPointerException.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.text.tiles.LabelTextTiles;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemCompetitionAvailableBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot; it is the same object as availableCompetitionRoot.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout availableCompetitionRoot;

    public final TextView badge;

    public final ImageView image;

    public final TextView name;

    public final LabelTextTiles prizeTextTiles;

    public final ImageView statusIcon;

    public final TextView statusLabel;

    private AdapterItemCompetitionAvailableBinding(ConstraintLayout rootView,
            ConstraintLayout availableCompetitionRoot, TextView badge, ImageView image, TextView name,
            LabelTextTiles prizeTextTiles, ImageView statusIcon, TextView statusLabel) {
        this.rootView = rootView;
        this.availableCompetitionRoot = availableCompetitionRoot;
        this.badge = badge;
        this.image = image;
        this.name = name;
        this.prizeTextTiles = prizeTextTiles;
        this.statusIcon = statusIcon;
        this.statusLabel = statusLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving placement to the caller.
     */
    public static AdapterItemCompetitionAvailableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterItemCompetitionAvailableBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the parent only lends layout parameters;
        // addView below attaches the root when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_competition_available, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterItemCompetitionAvailableBinding bind(View rootView) {
        // The root is cast, not looked up, so it is never reported missing, but it must be a
        // ConstraintLayout.
        ConstraintLayout availableCompetitionRoot = (ConstraintLayout) rootView;

        // id is set before each lookup, so after a break it still names the view that failed.
        int id;
        missingId: {
            id = R.id.badge;
            TextView badge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.prizeTextTiles;
            // The view under this id must be a LabelTextTiles, or the cast throws.
            LabelTextTiles prizeTextTiles = (LabelTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (prizeTextTiles == null) {
                break missingId;
            }
            id = R.id.statusIcon;
            ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }
            // This is the last required child; only once statusLabel is found does the method
            // reach the constructor.
            id = R.id.statusLabel;
            TextView statusLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            return new AdapterItemCompetitionAvailableBinding((ConstraintLayout) rootView,
                    availableCompetitionRoot, badge, image, name, prizeTextTiles, statusIcon,
                    statusLabel);
        }
        // Turns the stored id into a resource name; a layout lacking only statusIcon, say, reports
        // that name, even though the badge, image, name and prize tiles were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
