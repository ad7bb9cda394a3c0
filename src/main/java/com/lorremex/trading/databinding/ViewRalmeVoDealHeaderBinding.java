/*
 * Turns the deal-header layout into typed references for a LinearLayout root, an asset header
 * view, a signal header view and two value rows, each row wrapped in its own binding. Both inflate
 * overloads lead into bind, which looks up four children in a fixed order and casts the root
 * partway through. It either returns a fully built instance or throws at the first absent child.
 * Each field is final and set once in the private constructor.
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

import com.lorremex.trading.modules.trading.signals.header.RalmeVoHeaderView;
import com.lorremex.trading.modules.trading.signals.header.asset.AssetHeaderView;

/**
 * Binding for view_trading_signal_deal_header. amount and income are separate bindings of the same
 * row type, told apart only by their ids. rootView and ralmeVoDealHeaderRoot are the same
 * LinearLayout.
 */
public final class ViewRalmeVoDealHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewValueRowBinding amount;

    @NonNull
    public final AssetHeaderView assetHeader;

    @NonNull
    public final ViewValueRowBinding income;

    @NonNull
    public final LinearLayout ralmeVoDealHeaderRoot;

    @NonNull
    public final RalmeVoHeaderView ralmeVoHeader;

    @NonNull
    public static ViewRalmeVoDealHeaderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Without a parent the inflated view stays detached, and its root layout params are not
        // built from a parent.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewRalmeVoDealHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false here. z only decides the later addView, which needs a
        // non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.view_ralme_vo_deal_header, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewRalmeVoDealHeaderBinding(@NonNull LinearLayout rootView,@NonNull ViewValueRowBinding amount,@NonNull AssetHeaderView assetHeader,@NonNull ViewValueRowBinding income,@NonNull LinearLayout ralmeVoDealHeaderRoot,@NonNull RalmeVoHeaderView ralmeVoHeader) {
        this.rootView = rootView;
        this.amount = amount;
        this.assetHeader = assetHeader;
        this.income = income;
        this.ralmeVoDealHeaderRoot = ralmeVoDealHeaderRoot;
        this.ralmeVoHeader = ralmeVoHeader;
    }

    @NonNull
    public static ViewRalmeVoDealHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            id = R.id.amount;
            View _amount =  ViewBindings.findChildViewById(rootView, id);
            if (_amount == null) {
                break missingId;
            }
            // Each row is wrapped as soon as it is found, so amount's binding is already built
            // when a later lookup fails and the call throws.
            ViewValueRowBinding amount = ViewValueRowBinding.bind(_amount);

            id = R.id.assetHeader;
            AssetHeaderView assetHeader = (AssetHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (assetHeader == null) {
                break missingId;
            }

            id = R.id.income;
            View _income =  ViewBindings.findChildViewById(rootView, id);
            if (_income == null) {
                break missingId;
            }
            ViewValueRowBinding income = ViewValueRowBinding.bind(_income);

            // The root cast sits between lookups. A missing amount, assetHeader or income is
            // reported before a non-LinearLayout root, but a wrong root fails before
            // ralmeVoHeader is checked.
            LinearLayout ralmeVoDealHeaderRoot = (LinearLayout) rootView;

            id = R.id.ralmeVoHeader;
            // This is the last lookup. If only ralmeVoHeader is absent, the three earlier children
            // and the root cast have all succeeded before the exception.
            RalmeVoHeaderView ralmeVoHeader = (RalmeVoHeaderView) ViewBindings.findChildViewById(rootView, id);
            if (ralmeVoHeader == null) {
                break missingId;
            }

            return new ViewRalmeVoDealHeaderBinding((LinearLayout) rootView, amount, assetHeader, income, ralmeVoDealHeaderRoot, ralmeVoHeader);
        }
        // id holds the value set before the break. For example, it is R.id.assetHeader when amount
        // exists but assetHeader does not, so the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
