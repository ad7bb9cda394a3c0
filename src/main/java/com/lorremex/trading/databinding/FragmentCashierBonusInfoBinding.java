/*
 * Binds the cashier's bonus info layout, whose root is itself the list, so no child lookup is
 * needed. bind only checks for null and casts, then stores that one view in both fields.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_cashier_bonus_info: the layout is a bare RecyclerView, so rootView and
 * recyclerView are the same object.
 */
public final class FragmentCashierBonusInfoBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    private final RecyclerView rootView;

    private FragmentCashierBonusInfoBinding(RecyclerView rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return this.rootView;
    }

    public static FragmentCashierBonusInfoBinding inflate(LayoutInflater layoutInflater) {
        return FragmentCashierBonusInfoBinding.inflate(layoutInflater, null, false);
    }

    public static FragmentCashierBonusInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so the list keeps layout params from viewGroup. A true
        // attachToParent then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.fragment_cashier_bonus_info, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return FragmentCashierBonusInfoBinding.bind(view);
    }

    public static FragmentCashierBonusInfoBinding bind(View view) {
        // A null view throws with the message rootView. A view that is not a RecyclerView fails
        // the cast instead.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view;
            return new FragmentCashierBonusInfoBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
