/*
 * Wraps the cashier footer, a LinearLayout with no required children, in a holder whose two fields
 * both refer to the root. inflate creates the tree and calls bind. bind only checks the root for
 * null and casts it, so no id lookup can fail here.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class AdapterItemCashierFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cashierFooterRoot;

    private AdapterItemCashierFooterBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout cashierFooterRoot) {
        this.rootView = rootView;
        this.cashierFooterRoot = cashierFooterRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemCashierFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemCashierFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_cashier_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemCashierFooterBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is checked here and rejected with
        // the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than LinearLayout throws ClassCastException here; both fields
        // receive this same object.
        LinearLayout cashierFooterRoot = (LinearLayout) rootView;
        return new AdapterItemCashierFooterBinding((LinearLayout) rootView, cashierFooterRoot);
    }
}
