/*
 * Turns the transaction-detail header layout into typed references for an icon, its background
 * view, a description tile and the ConstraintLayout root. Both inflate overloads pass the new view
 * to bind, which looks up three children and casts the root between the second and third. It
 * throws on the first child it cannot find.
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

import com.lorremex.trading.views.components.text.tiles.DescriptionTextTiles;

/**
 * rootView and transactionDetailHeaderRoot are the same ConstraintLayout instance.
 */
public final class ViewTransactionDetailHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    /**
     * Typed as plain View, so bind accepts any view class with this id.
     */
    @NonNull
    public final View iconBackground;

    @NonNull
    public final ConstraintLayout transactionDetailHeaderRoot;

    @NonNull
    public final DescriptionTextTiles type;

    @NonNull
    public static ViewTransactionDetailHeaderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // The result is detached; the caller adds its root to a hierarchy.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTransactionDetailHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // z decides only the addView below, since inflation itself never attaches. z true needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_transaction_detail_header, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ViewTransactionDetailHeaderBinding(@NonNull ConstraintLayout rootView,@NonNull ImageView icon,@NonNull View iconBackground,@NonNull ConstraintLayout transactionDetailHeaderRoot,@NonNull DescriptionTextTiles type) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconBackground = iconBackground;
        this.transactionDetailHeaderRoot = transactionDetailHeaderRoot;
        this.type = type;
    }

    @NonNull
    public static ViewTransactionDetailHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iconBackground;
            View iconBackground =  ViewBindings.findChildViewById(rootView, id);
            if (iconBackground == null) {
                break missingId;
            }

            // The cast sits between lookups, so a missing icon or iconBackground is reported
            // first. A root that is not a ConstraintLayout throws ClassCastException before type
            // is checked.
            ConstraintLayout transactionDetailHeaderRoot = (ConstraintLayout) rootView;

            id = R.id.type;
            DescriptionTextTiles type = (DescriptionTextTiles) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            return new ViewTransactionDetailHeaderBinding((ConstraintLayout) rootView, icon, iconBackground, transactionDetailHeaderRoot, type);
        }
        // With icon and iconBackground present but type absent, id is R.id.type, and the message
        // ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
