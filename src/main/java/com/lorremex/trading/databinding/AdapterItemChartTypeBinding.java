/*
 * View binding for a chart type item whose FrameLayout root doubles as chartTypeRoot and holds one
 * required TextView, type. bind casts the root, looks up that child, and throws with the resource
 * name when the child is absent.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdapterItemChartTypeBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout chartTypeRoot;

    public final TextView type;

    private AdapterItemChartTypeBinding(FrameLayout rootView, FrameLayout chartTypeRoot,
            TextView type) {
        this.rootView = rootView;
        this.chartTypeRoot = chartTypeRoot;
        this.type = type;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached from any parent; the caller attaches getRoot.
     */
    public static AdapterItemChartTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterItemChartTypeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here; addView attaches the root when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.adapter_item_chart_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AdapterItemChartTypeBinding bind(View rootView) {
        // The cast comes before any lookup, so a root that is not a FrameLayout throws
        // ClassCastException before the missing-view check.
        FrameLayout chartTypeRoot = (FrameLayout) rootView;

        int id;
        missingId: {
            id = R.id.type;
            TextView type = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            return new AdapterItemChartTypeBinding((FrameLayout) rootView, chartTypeRoot, type);
        }
        // Reached only through the break above, when no view with id type exists under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
