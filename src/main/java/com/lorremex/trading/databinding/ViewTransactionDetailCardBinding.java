/*
 * Turns the transaction-detail card layout into typed references. These cover its dividers, two
 * ConstraintLayout groups, the support and copy-id texts, status tiles and icons, a RecyclerView
 * of statuses and the CardView root. Both inflate overloads create the view and hand it to bind,
 * which performs thirteen child lookups in a fixed order and casts the root last. The instance is
 * built only when every lookup succeeds, and its final fields keep the views found at bind time.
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
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

/**
 * rootView and transactionDetailCardRoot end up as the same CardView, since bind passes the root
 * for both.
 */
public final class ViewTransactionDetailCardBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Plain View fields are stored without a cast, so any view class carrying the id is accepted.
     */
    @NonNull
    public final View buttonsMiddleDivider;

    @NonNull
    public final View buttonsTopDivider;

    /**
     * A ConstraintLayout Group, which acts on the views it references rather than drawing
     * anything.
     */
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

    /**
     * Holds the statuses list view only; the binding sets neither its adapter nor its layout
     * manager.
     */
    @NonNull
    public final RecyclerView statusesRecycler;

    @NonNull
    public final CardView transactionDetailCardRoot;

    @NonNull
    public static ViewTransactionDetailCardBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Detached inflation: without a parent, the root's layout params from the layout are not
        // generated against one.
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
        // The parent only supplies layout params. Attaching is left to the z check below, which
        // needs viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.view_transaction_detail_card, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public CardView getRootView() {
        return rootView;
    }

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
        // id is reassigned before every lookup so that, after a break, it still names the child
        // that was not found.
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            // Lookups run in field order, so the first absent id wins. With copyId and
            // statusesRecycler both missing, only copyId is reported.
            id = R.id.buttonsMiddleDivider;
            View buttonsMiddleDivider =  ViewBindings.findChildViewById(rootView, id);
            if (buttonsMiddleDivider == null) {
                break missingId;
            }

            id = R.id.buttonsTopDivider;
            View buttonsTopDivider =  ViewBindings.findChildViewById(rootView, id);
            if (buttonsTopDivider == null) {
                break missingId;
            }

            id = R.id.contactButtonGroup;
            // A cast lookup also throws ClassCastException when the id exists but belongs to
            // another view class. The View-typed lookups cannot fail that way.
            Group contactButtonGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (contactButtonGroup == null) {
                break missingId;
            }

            id = R.id.contactSupport;
            TextView contactSupport = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (contactSupport == null) {
                break missingId;
            }

            id = R.id.copyId;
            TextView copyId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (copyId == null) {
                break missingId;
            }

            id = R.id.currentStatus;
            DescriptionTextTiles currentStatus = (DescriptionTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (currentStatus == null) {
                break missingId;
            }

            id = R.id.currentStatusIcon;
            ImageView currentStatusIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (currentStatusIcon == null) {
                break missingId;
            }

            id = R.id.currentStatusView;
            View currentStatusView =  ViewBindings.findChildViewById(rootView, id);
            if (currentStatusView == null) {
                break missingId;
            }

            id = R.id.showStatusesIcon;
            ImageView showStatusesIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (showStatusesIcon == null) {
                break missingId;
            }

            id = R.id.statusesDivider;
            View statusesDivider =  ViewBindings.findChildViewById(rootView, id);
            if (statusesDivider == null) {
                break missingId;
            }

            id = R.id.statusesDividerSpace;
            Space statusesDividerSpace = (Space) ViewBindings.findChildViewById(rootView, id);
            if (statusesDividerSpace == null) {
                break missingId;
            }

            id = R.id.statusesGroup;
            Group statusesGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (statusesGroup == null) {
                break missingId;
            }

            id = R.id.statusesRecycler;
            RecyclerView statusesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (statusesRecycler == null) {
                break missingId;
            }

            // The root cast comes after all thirteen lookups, so every missing child is reported
            // ahead of a root that is not a CardView.
            CardView transactionDetailCardRoot = (CardView) rootView;

            return new ViewTransactionDetailCardBinding((CardView) rootView, buttonsMiddleDivider, buttonsTopDivider, contactButtonGroup, contactSupport, copyId, currentStatus, currentStatusIcon, currentStatusView, showStatusesIcon, statusesDivider, statusesDividerSpace, statusesGroup, statusesRecycler, transactionDetailCardRoot);
        }
        // getResourceName turns the stored id into package:type/entry form. For example, the entry
        // part is statusesGroup when that group is the first absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
