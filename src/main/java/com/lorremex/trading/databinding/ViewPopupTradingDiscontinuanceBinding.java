/*
 * Wraps a layout whose root is itself a TextView, so the binding exposes that one view twice, as
 * getRoot and as tradingMessagePopupRoot. Both inflate overloads go through bind, which rejects
 * only a null view and otherwise casts it.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

/** Binding of view_popup_trading_discontinuance: the popup is one text view, its root. */
public final class ViewPopupTradingDiscontinuanceBinding implements ViewBinding {
    public final TextView tradingMessagePopupRoot;
    private final TextView rootView;

    private ViewPopupTradingDiscontinuanceBinding(TextView rootView) {
        this.rootView = rootView;
        // Both fields hold the same TextView, so text set through either one shows on the root.
        this.tradingMessagePopupRoot = rootView;
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    public static ViewPopupTradingDiscontinuanceBinding inflate(LayoutInflater layoutInflater) {
        return ViewPopupTradingDiscontinuanceBinding.inflate(layoutInflater, null, false);
    }

    public static ViewPopupTradingDiscontinuanceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The view is inflated unattached and added manually; with attachToParent true and a null
        // viewGroup, addView throws.
        View view = layoutInflater.inflate(R.layout.view_popup_trading_discontinuance, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ViewPopupTradingDiscontinuanceBinding.bind(view);
    }

    public static ViewPopupTradingDiscontinuanceBinding bind(View view) {
        if (view != null) {
            // No id lookup happens: the given view is cast directly, so a root that is not a
            // TextView throws ClassCastException.
            return new ViewPopupTradingDiscontinuanceBinding((TextView) view);
        }
        throw new NullPointerException("rootView");
    }
}
