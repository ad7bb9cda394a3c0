/*
 * Holds typed references to the views of the available-bonus list item, whose root is a CardView.
 * Both inflate overloads build the view tree from the layout resource and pass its root to bind.
 * bind can also be called on a tree inflated elsewhere; it finds each required child by id and
 * builds the holder. Every field is final and set once in the private constructor, so a holder
 * always refers to exactly one tree. If a required child cannot be found, bind throws instead of
 * returning a partly filled holder.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorremex.trading.views.components.buttons.ProgressButton;
import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

public final class AdapterItemBonusAvailableBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; the same object is also exposed as
     * availableBonusItemRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ProgressButton actionButton;

    /**
     * Same object as rootView: bind assigns both from the one cast of the root view.
     */
    @NonNull
    public final CardView availableBonusItemRoot;

    @NonNull
    public final DescriptionTextTiles bonusDescription;

    @NonNull
    public final ImageView bonusImage;

    @NonNull
    public final ImageButton bonusInfoButton;

    @NonNull
    public final ConstraintLayout bonusLayout;

    @NonNull
    public final TextView bonusName;

    @NonNull
    public final ProgressBar bonusProgressBar;

    @NonNull
    public final FrameLayout bonusProgressContainer;

    @NonNull
    public final TextView bonusProgressText;

    @NonNull
    public final FrameLayout bonusTimeLimitedContainer;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
     * null.
     */
    private AdapterItemBonusAvailableBinding(@NonNull CardView rootView, @NonNull ProgressButton actionButton,
            @NonNull CardView availableBonusItemRoot, @NonNull DescriptionTextTiles bonusDescription,
            @NonNull ImageView bonusImage, @NonNull ImageButton bonusInfoButton,
            @NonNull ConstraintLayout bonusLayout, @NonNull TextView bonusName,
            @NonNull ProgressBar bonusProgressBar, @NonNull FrameLayout bonusProgressContainer,
            @NonNull TextView bonusProgressText, @NonNull FrameLayout bonusTimeLimitedContainer) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.availableBonusItemRoot = availableBonusItemRoot;
        this.bonusDescription = bonusDescription;
        this.bonusImage = bonusImage;
        this.bonusInfoButton = bonusInfoButton;
        this.bonusLayout = bonusLayout;
        this.bonusName = bonusName;
        this.bonusProgressBar = bonusProgressBar;
        this.bonusProgressContainer = bonusProgressContainer;
        this.bonusProgressText = bonusProgressText;
        this.bonusTimeLimitedContainer = bonusTimeLimitedContainer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemBonusAvailableBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout params from the layout are not applied and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemBonusAvailableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's root rather than the
        // parent. bind needs that root to find the children.
        View root = inflater.inflate(R.layout.adapter_item_bonus_available, parent, false);
        // attachToParent true requires a non-null parent, since the root is then added with
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemBonusAvailableBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first, so a missing view can be reported by name after the block.
        int id;
        // Labelled block: any failed lookup breaks out past the return, leaving id set to the id
        // that was not found.
        missingId: {
            id = R.id.action_button;
            // findChildViewById searches the descendants of rootView. The cast throws
            // ClassCastException if the view under this id has another type.
            ProgressButton actionButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            // The root needs no lookup. If the root is not a CardView, this cast throws
            // ClassCastException instead of the missing-view error.
            CardView availableBonusItemRoot = (CardView) rootView;

            id = R.id.bonus_description;
            DescriptionTextTiles bonusDescription = (DescriptionTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (bonusDescription == null) {
                break missingId;
            }

            id = R.id.bonus_image;
            ImageView bonusImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bonusImage == null) {
                break missingId;
            }

            id = R.id.bonus_info_button;
            ImageButton bonusInfoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (bonusInfoButton == null) {
                break missingId;
            }

            id = R.id.bonus_layout;
            ConstraintLayout bonusLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bonusLayout == null) {
                break missingId;
            }

            id = R.id.bonus_name;
            TextView bonusName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonusName == null) {
                break missingId;
            }

            id = R.id.bonus_progress_bar;
            ProgressBar bonusProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (bonusProgressBar == null) {
                break missingId;
            }

            id = R.id.bonus_progress_container;
            FrameLayout bonusProgressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bonusProgressContainer == null) {
                break missingId;
            }

            id = R.id.bonus_progress_text;
            TextView bonusProgressText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (bonusProgressText == null) {
                break missingId;
            }

            id = R.id.bonus_time_limited_container;
            FrameLayout bonusTimeLimitedContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (bonusTimeLimitedContainer == null) {
                break missingId;
            }

            // Reached only when all ten child lookups returned a view.
            return new AdapterItemBonusAvailableBinding((CardView) rootView, actionButton, availableBonusItemRoot,
                    bonusDescription, bonusImage, bonusInfoButton, bonusLayout, bonusName, bonusProgressBar,
                    bonusProgressContainer, bonusProgressText, bonusTimeLimitedContainer);
        }
        // getResourceName turns the last attempted id into its full resource name for the message.
        // Example: if bonus_image is absent, the action_button and bonus_description lookups pass,
        // id is left at R.id.bonus_image, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout that lacks a required child therefore fails at bind time rather than when a
        // field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
