package com.lorremex.trading.databinding;

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds;
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds2;

import ViewBindingHolder.BindingRoot;
import ViewBindingHolder.ViewLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

/**
 * Binding for view_transaction_detail_card, with thirteen required children and the CardView root.
 * Every child is mandatory, so the layout must define all thirteen ids or bind throws. rootView
 * and transactionDetailCardRoot are the same object.
 */
public final class ViewTransactionDetailCardBinding implements BindingRoot {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final View buttonsMiddleDivider;

    @NonNull
    public final View buttonsTopDivider;

    @NonNull
    public final Group contactButtonGroup;

    @NonNull
    public final TextView contactSupport;

    @NonNull
    public final TextView copyId;

    @NonNull
    public final DescriptionTextTiles currentStatus;

    @NonNull
    public final ImageView currentStatusIcon;

    @NonNull
    public final View currentStatusView;

    @NonNull
    public final ImageView showStatusesIcon;

    @NonNull
    public final View statusesDivider;

    @NonNull
    public final Space statusesDividerSpace;

    @NonNull
    public final Group statusesGroup;

    @NonNull
    public final RecyclerView statusesRecycler;

    @NonNull
    public final CardView transactionDetailCardRoot;

    @NonNull
    public static ViewTransactionDetailCardBinding inflate(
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
    public static ViewTransactionDetailCardBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Inflating against the parent without attaching applies its layout params and keeps the
        // inflated view as the value passed to bind. When z is true, viewGroup must be non-null.
        View view = layoutInflater.inflate(ResourceIds2.view_transaction_detail_card, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

    /**
     * The parameter order must match the argument order in bind. Several parameters share a type
     * (three View, two Group, two TextView, two ImageView), so swapped arguments of the same type
     * still compile.
     */
    private ViewTransactionDetailCardBinding(@NonNull CardView rootView,@NonNull View buttonsMiddleDivider,@NonNull View buttonsTopDivider,@NonNull Group contactButtonGroup,@NonNull TextView contactSupport,@NonNull TextView copyId,@NonNull DescriptionTextTiles currentStatus,@NonNull ImageView currentStatusIcon,@NonNull View currentStatusView,@NonNull ImageView showStatusesIcon,@NonNull View statusesDivider,@NonNull Space statusesDividerSpace,@NonNull Group statusesGroup,@NonNull RecyclerView statusesRecycler,@NonNull CardView transactionDetailCardRoot) {
        this.rootView = rootView;
        this.buttonsMiddleDivider = buttonsMiddleDivider;
        this.buttonsTopDivider = buttonsTopDivider;
        this.contactButtonGroup = contactButtonGroup;
        this.contactSupport = contactSupport;
        this.copyId = copyId;
        this.currentStatus = currentStatus;
        this.currentStatusIcon = currentStatusIcon;
        this.currentStatusView = currentStatusView;
        this.showStatusesIcon = showStatusesIcon;
        this.statusesDivider = statusesDivider;
        this.statusesDividerSpace = statusesDividerSpace;
        this.statusesGroup = statusesGroup;
        this.statusesRecycler = statusesRecycler;
        this.transactionDetailCardRoot = transactionDetailCardRoot;
    }

    @NonNull
    public static ViewTransactionDetailCardBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the exception names the first missing child in
        // lookup order.
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            // Lookups run in field order, and the first id that resolves to null ends the block.
            // With several children missing, only that first one is named.
            id = ResourceIds.buttonsMiddleDivider;
            View buttonsMiddleDivider =  ViewLookup.findChildViewById(rootView, id);
            if (buttonsMiddleDivider == null) {
                break missingId;
            }

            id = ResourceIds.buttonsTopDivider;
            View buttonsTopDivider =  ViewLookup.findChildViewById(rootView, id);
            if (buttonsTopDivider == null) {
                break missingId;
            }

            id = ResourceIds.contactButtonGroup;
            // contactButtonGroup and statusesGroup are ConstraintLayout Group helpers. They are
            // looked up like any other child and must be present in the layout.
            Group contactButtonGroup = (Group) ViewLookup.findChildViewById(rootView, id);
            if (contactButtonGroup == null) {
                break missingId;
            }

            id = ResourceIds.contactSupport;
            TextView contactSupport = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (contactSupport == null) {
                break missingId;
            }

            id = ResourceIds.copyId;
            TextView copyId = (TextView) ViewLookup.findChildViewById(rootView, id);
            if (copyId == null) {
                break missingId;
            }

            id = ResourceIds.currentStatus;
            DescriptionTextTiles currentStatus = (DescriptionTextTiles) ViewLookup.findChildViewById(rootView, id);
            if (currentStatus == null) {
                break missingId;
            }

            id = ResourceIds.currentStatusIcon;
            ImageView currentStatusIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (currentStatusIcon == null) {
                break missingId;
            }

            id = ResourceIds.currentStatusView;
            View currentStatusView =  ViewLookup.findChildViewById(rootView, id);
            if (currentStatusView == null) {
                break missingId;
            }

            id = ResourceIds.showStatusesIcon;
            ImageView showStatusesIcon = (ImageView) ViewLookup.findChildViewById(rootView, id);
            if (showStatusesIcon == null) {
                break missingId;
            }

            id = ResourceIds.statusesDivider;
            View statusesDivider =  ViewLookup.findChildViewById(rootView, id);
            if (statusesDivider == null) {
                break missingId;
            }

            id = ResourceIds.statusesDividerSpace;
            Space statusesDividerSpace = (Space) ViewLookup.findChildViewById(rootView, id);
            if (statusesDividerSpace == null) {
                break missingId;
            }

            id = ResourceIds.statusesGroup;
            Group statusesGroup = (Group) ViewLookup.findChildViewById(rootView, id);
            if (statusesGroup == null) {
                break missingId;
            }

            id = ResourceIds.statusesRecycler;
            RecyclerView statusesRecycler = (RecyclerView) ViewLookup.findChildViewById(rootView, id);
            if (statusesRecycler == null) {
                break missingId;
            }

            // The root cast runs only after all thirteen lookups, so a missing child is reported
            // before a root that is not a CardView.
            CardView transactionDetailCardRoot = (CardView) rootView;

            return new ViewTransactionDetailCardBinding((CardView) rootView, buttonsMiddleDivider, buttonsTopDivider, contactButtonGroup, contactSupport, copyId, currentStatus, currentStatusIcon, currentStatusView, showStatusesIcon, statusesDivider, statusesDividerSpace, statusesGroup, statusesRecycler, transactionDetailCardRoot);
        }
        // getResourceName returns the full package:type/entry name, so the message identifies the
        // missing view exactly.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
