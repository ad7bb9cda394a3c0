/*
 * View binding whose layout is a single AppCompatButton, so the root and the time field are the
 * same view and no child lookups are needed.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemChartTimeFrameBinding implements ViewBinding {
    private final AppCompatButton rootView;

    public final AppCompatButton time;

    private AdapterItemChartTimeFrameBinding(AppCompatButton rootView, AppCompatButton time) {
        this.rootView = rootView;
        this.time = time;
    }

    @Override
    public AppCompatButton getRoot() {
        return rootView;
    }

    public static AdapterItemChartTimeFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterItemChartTimeFrameBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and then added by hand if requested; attachToParent set to
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_chart_time_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterItemChartTimeFrameBinding bind(View rootView) {
        // Null is rejected up front with a NullPointerException naming the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // time is just the root cast, so a layout whose root is not an AppCompatButton fails here
        // with a ClassCastException.
        AppCompatButton time = (AppCompatButton) rootView;

        return new AdapterItemChartTimeFrameBinding((AppCompatButton) rootView, time);
    }
}
