/*
 * Gives typed, non-null handles to a LinearLayout layout holding a ProgressButton and a TextView.
 * inflate builds the view tree and passes its root to bind. bind requires both child ids to be
 * present before it builds the binding, and throws with the first missing id otherwise. getRoot
 * and the public root field hold the same LinearLayout.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.ProgressButton;

public final class FragmentTrialRestrictionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressButton signUpButton;
    @NonNull
    public final TextView textLabel;
    @NonNull
    public final LinearLayout trialRestrictionRoot;

    @NonNull
    public static FragmentTrialRestrictionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrialRestrictionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean shouldAttachToParent) {
        // false makes inflate return the layout's root, which bind casts; attaching by hand needs
        // a non-null parent.
        View view = inflater.inflate(R.layout.fragment_trial_restriction, parent, false);
        if (shouldAttachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    private FragmentTrialRestrictionBinding(@NonNull LinearLayout rootView,
                                            @NonNull ProgressButton signUpButton,
                                            @NonNull TextView textLabel,
                                            @NonNull LinearLayout trialRestrictionRoot) {
        this.rootView = rootView;
        this.signUpButton = signUpButton;
        this.textLabel = textLabel;
        this.trialRestrictionRoot = trialRestrictionRoot;
    }

    @NonNull
    public static FragmentTrialRestrictionBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out with id still naming the view that was not found.
        missingId:
        {
            id = R.id.signUpButton;
            ProgressButton signUpButton = ViewBindings.findChildViewById(rootView, id);
            if (signUpButton == null) {
                break missingId;
            }

            id = R.id.textLabel;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            // The root is cast and not looked up, so a non-LinearLayout root throws
            // ClassCastException rather than the missing-view error.
            LinearLayout trialRestrictionRoot = (LinearLayout) rootView;

            return new FragmentTrialRestrictionBinding((LinearLayout) rootView,
                    signUpButton,
                    textLabel,
                    trialRestrictionRoot);
        }
        // Example: if signUpButton is found but textLabel is not, id is R.id.textLabel, and the
        // exception message carries its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
