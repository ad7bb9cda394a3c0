/*
 * Holds typed references to the splash update-app layout, whose root is a LinearLayout carrying an
 * update button and a message. Both inflate overloads read the layout and pass it to bind, which
 * looks up each required child by id and either builds the holder or throws a NullPointerException
 * naming the first id not found.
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

import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewSplashUpdateAppBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout splashUpdateAppRoot;

    @NonNull
    public final ScalableButton updateAppButton;

    @NonNull
    public final TextView updateAppMessage;

    @NonNull
    public static ViewSplashUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewSplashUpdateAppBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards keeps the inflated root
        // as the result while the parent still supplies layout params; parent must be non-null
        // when attachToParent is true.
        View view = inflater.inflate(R.layout.view_splash_update_app, parent, false);
        if (attachToParent) parent.addView(view);
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewSplashUpdateAppBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout splashUpdateAppRoot,
            @NonNull ScalableButton updateAppButton,
            @NonNull TextView updateAppMessage) {
        this.rootView = rootView;
        this.splashUpdateAppRoot = splashUpdateAppRoot;
        this.updateAppButton = updateAppButton;
        this.updateAppMessage = updateAppMessage;
    }

    @NonNull
    public static ViewSplashUpdateAppBinding bind(@NonNull View rootView) {
        // Casting first means a root that is not a LinearLayout fails with ClassCastException
        // before any child lookup.
        LinearLayout _rootView = (LinearLayout) rootView;
        int id;
        missingId:
        {
            // Each id is assigned before its lookup, so after a break it still names the view that
            // was not found.
            id = R.id.updateAppButton;
            ScalableButton updateAppButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
            if (updateAppButton == null) break missingId;

            id = R.id.updateAppMessage;
            TextView updateAppMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (updateAppMessage == null) break missingId;

            return new ViewSplashUpdateAppBinding(_rootView, _rootView, updateAppButton, updateAppMessage);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
