/*
 * Connects the fragment_soft_update layout to typed view references. inflate builds the tree and
 * hands its root to bind, which looks up the app name text, the update button, the description
 * text and the logo image. bind can also be used alone on a tree that was inflated elsewhere, and
 * it throws rather than return a binding with any of these views absent.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;
import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorremex.trading.views.components.ClosableLayout;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class FragmentSoftUpdateBinding implements ViewBinding {

    /**
     * Private. getRootView returns it as a ClosableLayout, and getRoot returns the same object as
     * a plain View.
     */
    @NonNull
    private final ClosableLayout rootView;


    @NonNull
    public final TextView updateAppName;


    @NonNull
    public final ScalableButton updateButton;


    @NonNull
    public final TextView updateDescription;


    @NonNull
    public final ImageView updateLogo;


    /**
     * Holds the same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final ClosableLayout updateRoot;

    @NonNull
    public static FragmentSoftUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static FragmentSoftUpdateBinding inflate(
            @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // The parent is passed only so the root gets layout parameters from it, and attaching is
        // done by hand afterwards. When attachToParent is true the parent must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_soft_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ClosableLayout getRootView() {
        return rootView;
    }

    private FragmentSoftUpdateBinding(@NonNull ClosableLayout rootView, @NonNull TextView updateAppName, @NonNull ScalableButton updateButton, @NonNull TextView updateDescription, @NonNull ImageView updateLogo, @NonNull ClosableLayout updateRoot) {
        this.rootView = rootView;
        this.updateAppName = updateAppName;
        this.updateButton = updateButton;
        this.updateDescription = updateDescription;
        this.updateLogo = updateLogo;
        this.updateRoot = updateRoot;
    }

    @NonNull
    public static FragmentSoftUpdateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup first stores its id in id. When a lookup returns null, control drops out
            // of the nested ifs with id still naming the first missing view.
            id = R.id.updateAppName;
            TextView updateAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (updateAppName != null) {
                id = R.id.updateButton;
                ScalableButton updateButton = (ScalableButton) ViewBindings.findChildViewById(rootView, id);
                if (updateButton != null) {
                    id = R.id.updateDescription;
                    TextView updateDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (updateDescription != null) {
                        id = R.id.updateLogo;
                        ImageView updateLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (updateLogo != null) {

                            // findChildViewById searches beneath the root, not the root itself, so
                            // the root is taken by cast. A root that is not a ClosableLayout
                            // throws ClassCastException here.
                            ClosableLayout root = (ClosableLayout) rootView;
                            return new FragmentSoftUpdateBinding((ClosableLayout) rootView, updateAppName, updateButton, updateDescription, updateLogo, root);
                        }
                    }
                }
            }
        }
        // For a tree without the logo, id is R.id.updateLogo, and the message ends with that id's
        // full resource name in the package:id/updateLogo form.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
