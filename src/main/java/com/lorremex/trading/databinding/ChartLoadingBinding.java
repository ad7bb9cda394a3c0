/*
 * Gives typed access to the chart's loading cover, a FrameLayout with no child views bound, so the
 * binding holds only its root.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

public final class ChartLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ChartLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChartLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.chart_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChartLoadingBinding bind(View rootView) {
        return new ChartLoadingBinding((FrameLayout) rootView);
    }
}
