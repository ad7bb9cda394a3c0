package com.lorremex.trading.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ChartLoadingBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ChartLoadingBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ChartLoadingBinding bind(View rootView) {
        return new ChartLoadingBinding((FrameLayout) rootView);
    }
}
