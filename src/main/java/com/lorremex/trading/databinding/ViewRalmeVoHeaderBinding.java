/*
 * Turns the signal-header layout into typed references for two text labels, a trend icon and the
 * LinearLayout root. Both inflate overloads pass the created view to bind, which checks three
 * children in order and casts the root after the first. The instance is built only once every
 * lookup succeeds; otherwise a NullPointerException names the first missing id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binding for view_trading_signal_header: two labels, a trend icon and the LinearLayout root. The
 * root is stored twice, as rootView and ralmeVoHeaderRoot.
 */
public final class ViewRalmeVoHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView expirationTimeLabel;

    @NonNull
    public final LinearLayout ralmeVoHeaderRoot;

    @NonNull
    public final ImageView trendIcon;

    @NonNull
    public final TextView trendLabel;

    @NonNull
    public static ViewRalmeVoHeaderBinding inflate(
            @NonNull LayoutInflater inflater
    ) {
        // Creates a detached view: no parent is given, so nothing adds it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewRalmeVoHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // Inflation never attaches by itself. Only z triggers the addView, which needs viewGroup
        // to be non-null.
        View view = layoutInflater.inflate(R.layout.view_ralme_vo_header, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewRalmeVoHeaderBinding(@NonNull LinearLayout rootView,@NonNull TextView expirationTimeLabel,@NonNull LinearLayout ralmeVoHeaderRoot,@NonNull ImageView trendIcon,@NonNull TextView trendLabel) {
        this.rootView = rootView;
        this.expirationTimeLabel = expirationTimeLabel;
        this.ralmeVoHeaderRoot = ralmeVoHeaderRoot;
        this.trendIcon = trendIcon;
        this.trendLabel = trendLabel;
    }

    @NonNull
    public static ViewRalmeVoHeaderBinding bind(@NonNull View rootView) {
        int id;
        // A missing child view leaves this block and reports its resource name below.
        missingId: {
            id = R.id.expirationTimeLabel;
            TextView expirationTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (expirationTimeLabel == null) {
                break missingId;
            }

            // The cast sits after the first lookup, so a missing expirationTimeLabel is reported
            // before a wrong root type. A root that is not a LinearLayout throws
            // ClassCastException before trendIcon and trendLabel are checked.
            LinearLayout ralmeVoHeaderRoot = (LinearLayout) rootView;

            id = R.id.trendIcon;
            // Each lookup casts its result, so a child with this id but another view class throws
            // ClassCastException rather than being reported as missing.
            ImageView trendIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (trendIcon == null) {
                break missingId;
            }

            id = R.id.trendLabel;
            TextView trendLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trendLabel == null) {
                break missingId;
            }

            return new ViewRalmeVoHeaderBinding((LinearLayout) rootView, expirationTimeLabel, ralmeVoHeaderRoot, trendIcon, trendLabel);
        }
        // If expirationTimeLabel is present but trendLabel is absent, id is R.id.trendLabel here,
        // and its name in package:type/entry form ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
