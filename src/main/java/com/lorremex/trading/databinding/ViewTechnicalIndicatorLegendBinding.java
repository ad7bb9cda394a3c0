/*
 * Holds typed references to the technical indicator legend layout: a ConstraintLayout root with a
 * clickable area, a name label, a settings view, a label background and a markers row. bind looks
 * the five children up by id in that order and returns a holder in which rootView and
 * technicalIndicatorLegendRoot are the same object. The first id not found is reported in a
 * NullPointerException. Three children are kept as plain View, so any view class in the layout
 * fits them.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewTechnicalIndicatorLegendBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View clickableView;

    @NonNull
    public final TextView indicatorNameLabel;

    @NonNull
    public final View indicatorSettings;

    @NonNull
    public final View labelBackground;

    @NonNull
    public final LinearLayout markersLayout;

    @NonNull
    public final ConstraintLayout technicalIndicatorLegendRoot;

    @NonNull
    public static ViewTechnicalIndicatorLegendBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root keeps only its own layout attributes, without params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewTechnicalIndicatorLegendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params. The result is added by hand when
        // attachToParent is true, which requires a non-null parent.
        View view = inflater.inflate(R.layout.view_technical_indicator_legend, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    private ViewTechnicalIndicatorLegendBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View clickableView,
            @NonNull TextView indicatorNameLabel,
            @NonNull View indicatorSettings,
            @NonNull View labelBackground,
            @NonNull LinearLayout markersLayout,
            @NonNull ConstraintLayout technicalIndicatorLegendRoot) {
        this.rootView = rootView;
        this.clickableView = clickableView;
        this.indicatorNameLabel = indicatorNameLabel;
        this.indicatorSettings = indicatorSettings;
        this.labelBackground = labelBackground;
        this.markersLayout = markersLayout;
        this.technicalIndicatorLegendRoot = technicalIndicatorLegendRoot;
    }

    @NonNull
    public static ViewTechnicalIndicatorLegendBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup's id, which
        // the error path turns into a resource name.
        missingId:
        {
            id = R.id.clickableView;
            View clickableView = ViewBindings.findChildViewById(rootView, id);
            if (clickableView == null) break missingId;

            id = R.id.indicatorNameLabel;
            TextView indicatorNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (indicatorNameLabel == null) break missingId;

            id = R.id.indicatorSettings;
            View indicatorSettings = ViewBindings.findChildViewById(rootView, id);
            if (indicatorSettings == null) break missingId;

            id = R.id.labelBackground;
            View labelBackground = ViewBindings.findChildViewById(rootView, id);
            if (labelBackground == null) break missingId;

            id = R.id.markersLayout;
            LinearLayout markersLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (markersLayout == null) break missingId;

            // The root cast comes after all five lookups, so a missing child is reported before a
            // root of the wrong type raises ClassCastException.
            ConstraintLayout _rootView = (ConstraintLayout) rootView;

            return new ViewTechnicalIndicatorLegendBinding(_rootView, clickableView, indicatorNameLabel, indicatorSettings, labelBackground, markersLayout, _rootView);
        }
        // For example, if labelBackground is missing, the first three lookups succeed, id is
        // R.id.labelBackground at the break, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
