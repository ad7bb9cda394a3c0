/*
 * Binds the go-to-main-app paywall's LinearLayout root to its text and its ScalableButton. inflate
 * passes the new root to bind, which checks both children before building the binding and
 * otherwise throws naming the absent one.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;
import com.lorremex.trading.views.components.buttons.ScalableButton;

/** Binds go_to_main_app_paywall (written: the go-to-main-app paywall's binding function names it). */
public final class GoToMainAppPaywallBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ScalableButton continueButton;

    private GoToMainAppPaywallBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
            @NonNull ScalableButton continueButton) {
        this.rootView = rootView;
        this.text = text;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GoToMainAppPaywallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the returned view the paywall's root; attaching happens by hand only
        // when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.go_to_main_app_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoToMainAppPaywallBinding bind(@NonNull View rootView) {
        // Nested ifs replace the labelled block of the other bindings. id is set before each
        // lookup, so the throw names text when the first lookup fails and continueButton when the
        // second does.
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text != null) {
            id = R.id.continueButton;
            ScalableButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton != null) {
                // The cast throws ClassCastException when the root is not a LinearLayout.
                return new GoToMainAppPaywallBinding((LinearLayout) rootView, text, continueButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
