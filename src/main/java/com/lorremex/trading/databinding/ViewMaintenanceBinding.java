/*
 * Binds the maintenance layout, a LinearLayout root with a single ScalableButton, to typed fields.
 * Both inflate overloads end in bind, which needs only one lookup and so throws directly instead
 * of using a labelled block.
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

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewMaintenanceBinding implements ViewBinding {
    /**
     * Same object as maintenanceViewRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout maintenanceViewRoot;

    @NonNull
    public final ScalableButton toMobileWebButton;

    @NonNull
    public static ViewMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated view as the result, and the parent, if given, only sets its
        // layout params before it is attached below. A null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.view_maintenance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewMaintenanceBinding(@NonNull LinearLayout rootView,
                                   @NonNull LinearLayout maintenanceViewRoot,
                                   @NonNull ScalableButton toMobileWebButton) {
        this.rootView = rootView;
        this.maintenanceViewRoot = maintenanceViewRoot;
        this.toMobileWebButton = toMobileWebButton;
    }

    @NonNull
    public static ViewMaintenanceBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a non-LinearLayout root throws ClassCastException
        // even if the button exists.
        LinearLayout maintenanceViewRoot = (LinearLayout) rootView;

        int id = R.id.to_mobile_web_button;
        ScalableButton toMobileWebButton = ViewBindings.findChildViewById(rootView, id);
        // The button is the only required child, so its absence is reported at once under its
        // resource name.
        if (toMobileWebButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewMaintenanceBinding((LinearLayout) rootView, maintenanceViewRoot,
                toMobileWebButton);
    }
}
