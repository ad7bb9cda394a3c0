/*
 * Binds the chart's unavailable asset cover, a FrameLayout root and the chooseButton found inside
 * it, so callers can hook up that button.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

public final class ChartUnavailableAssetBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final Button chooseButton;

    private ChartUnavailableAssetBinding(FrameLayout rootView, Button chooseButton) {
        this.rootView = rootView;
        this.chooseButton = chooseButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChartUnavailableAssetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chart_unavailable_asset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartUnavailableAssetBinding bind(View rootView) {
        // The button is looked up with findViewById, which also checks the root itself. The root
        // must be a FrameLayout or the cast throws.
        return new ChartUnavailableAssetBinding((FrameLayout) rootView, rootView.findViewById(R.id.chooseButton));
    }
}
