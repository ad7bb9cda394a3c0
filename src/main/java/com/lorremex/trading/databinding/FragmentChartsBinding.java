/*
 * Binds the chart screen and, through the bind methods of the two cover bindings, the views of the
 * layouts it includes. bind finds the chart column and the roots of both covers by id, then lets
 * each cover binding wrap its own root. Callers therefore reach the cover button through nested
 * fields.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorremex.trading.R;

/** The chart screen: the chart surfaces' column, the unavailable asset cover and the loading cover. */
public final class FragmentChartsBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final LinearLayout chartSurface;

    public final ChartUnavailableAssetBinding unavailableAssetLayout;

    public final ChartLoadingBinding chartLoadingLayout;

    private FragmentChartsBinding(FrameLayout rootView, LinearLayout chartSurface,
            ChartUnavailableAssetBinding unavailableAssetLayout, ChartLoadingBinding chartLoadingLayout) {
        this.rootView = rootView;
        this.chartSurface = chartSurface;
        this.unavailableAssetLayout = unavailableAssetLayout;
        this.chartLoadingLayout = chartLoadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentChartsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached. A true attachToParent adds the root by hand and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_charts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentChartsBinding bind(View rootView) {
        // findViewById here also matches the root itself. Each cover's root must be a FrameLayout,
        // since the nested bind methods cast it.
        return new FragmentChartsBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.chartSurface),
                ChartUnavailableAssetBinding.bind(rootView.findViewById(R.id.unavailableAssetLayout)),
                ChartLoadingBinding.bind(rootView.findViewById(R.id.chartLoadingLayout)));
    }
}
