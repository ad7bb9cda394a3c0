/*
 * Turns the deal-footer layout into typed references: a text label, a nested progress-card binding
 * and the FrameLayout root. Both inflate overloads create the view and pass it to bind, the only
 * path to an instance. bind resolves the children in a fixed order and builds the nested binding
 * from the progressTimer view. It stops at the first absent child with a NullPointerException
 * naming its id.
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

import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for view_trading_signal_deal_footer: a label, a nested progress card binding and the
 * FrameLayout root. The root is stored twice, as rootView and ralmeVoDealFooterRoot.
 */
public final class ViewRalmeVoDealFooterBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialTextView closedDealLabel;

    @NonNull
    public final ViewProgressbarCardBinding progressTimer;

    @NonNull
    public final FrameLayout ralmeVoDealFooterRoot;

    @NonNull
    public static ViewRalmeVoDealFooterBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // A null parent with false gives a detached view, and no parent is used to build the
        // root's layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewRalmeVoDealFooterBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout params, and attaching happens in addView below. So
        // z true with a null viewGroup throws NullPointerException there.
        View view = layoutInflater.inflate(R.layout.view_ralme_vo_deal_footer, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    private ViewRalmeVoDealFooterBinding(@NonNull FrameLayout rootView,@NonNull MaterialTextView closedDealLabel,@NonNull ViewProgressbarCardBinding progressTimer,@NonNull FrameLayout ralmeVoDealFooterRoot) {
        this.rootView = rootView;
        this.closedDealLabel = closedDealLabel;
        this.progressTimer = progressTimer;
        this.ralmeVoDealFooterRoot = ralmeVoDealFooterRoot;
    }

    @NonNull
    public static ViewRalmeVoDealFooterBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            id = R.id.closedDealLabel;
            MaterialTextView closedDealLabel = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (closedDealLabel == null) {
                break missingId;
            }
            id = R.id.progressTimer;
            View _progressTimer =  ViewBindings.findChildViewById(rootView, id);
            if (_progressTimer == null) {
                break missingId;
            }
            ViewProgressbarCardBinding progressTimer = ViewProgressbarCardBinding.bind(_progressTimer);

            // The cast comes after both lookups, so a missing child is reported before a root that
            // is not a FrameLayout fails with ClassCastException.
            FrameLayout ralmeVoDealFooterRoot = (FrameLayout) rootView;

            return new ViewRalmeVoDealFooterBinding((FrameLayout) rootView, closedDealLabel, progressTimer, ralmeVoDealFooterRoot);
        }
        // id keeps the value set before the break. With closedDealLabel found and progressTimer
        // absent, it names progressTimer in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
