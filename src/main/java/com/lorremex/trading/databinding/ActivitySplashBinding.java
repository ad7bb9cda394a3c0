/*
 * Inflates or wraps the splash layout and looks up each of its child views once, so callers reach
 * them through final fields instead of repeated searches. inflate builds the view tree and hands
 * it to bind. bind casts the root to FrameLayout and passes it to the private constructor. The
 * constructor resolves every field through find, which throws as soon as one id is absent. The two
 * nested layouts are wrapped in their own bindings, built from the views found under their include
 * ids.
 */
package com.lorremex.trading.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorremex.trading.R;

/** The views of the splash screen's layout (activity_splash) that SplashScreenActivity shows. */
public final class ActivitySplashBinding implements ViewBinding {

    /**
     * Kept private so that getRoot returns it typed as FrameLayout; bind passes the same view both
     * here and as the search root.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final View splashBackground;
    @NonNull
    public final ImageView splashLogo;
    @NonNull
    public final TextView splashWelcome;
    @NonNull
    public final TextView splashMessage;
    @NonNull
    public final ProgressBar splashProgress;
    /**
     * Binding of the nested unstable-connection layout, built in the constructor from the view
     * found under splash_unstable_connection.
     */
    @NonNull
    public final ViewUnstableConnectionBinding splashUnstableConnection;
    @NonNull
    public final ViewSplashUpdateAppBinding splashUpdateApp;
    @NonNull
    public final TextView splashVpn;
    @NonNull
    public final TextView splashLicense;
    @NonNull
    public final TextView splashBuildInfo;

    /**
     * Fields are filled in declaration order, and the first id that find cannot locate aborts
     * construction with a NullPointerException, so a partly bound object is never returned.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull View root) {
        this.rootView = rootView;
        this.splashBackground = find(root, R.id.splash_background);
        this.splashLogo = find(root, R.id.splash_logo);
        this.splashWelcome = find(root, R.id.splash_welcome);
        this.splashMessage = find(root, R.id.splash_message);
        this.splashProgress = find(root, R.id.splash_progress);
        this.splashUnstableConnection = ViewUnstableConnectionBinding.bind(find(root, R.id.splash_unstable_connection));
        this.splashUpdateApp = ViewSplashUpdateAppBinding.bind(find(root, R.id.splash_update_app));
        this.splashVpn = find(root, R.id.splash_vpn);
        this.splashLicense = find(root, R.id.splash_license);
        this.splashBuildInfo = find(root, R.id.splash_build_info);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters from the XML are not resolved
     * against any container.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated detached and then added by hand, so bind receives the layout's
     * own root rather than the parent that LayoutInflater returns when it attaches; a true
     * attachToParent needs a non-null parent.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a FrameLayout; any other root type raises
        // ClassCastException.
        return new ActivitySplashBinding((FrameLayout) rootView, rootView);
    }

    /**
     * Generic so that each field's type is inferred from its declaration; through erasure, a view
     * of the wrong class fails with ClassCastException at the field assignment, not inside this
     * method.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
