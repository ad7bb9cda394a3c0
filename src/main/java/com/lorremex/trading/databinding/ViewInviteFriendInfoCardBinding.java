/*
 * Binds the invite-friend info card layout, whose root is a MaterialCardView, to typed fields so
 * callers reach its button, barrier, two text views and end icon without doing their own id
 * lookups. Both inflate overloads end in bind, and callers holding an already inflated view can
 * call bind directly. bind resolves the five children by id and builds the binding through the
 * private constructor, or throws if any of them is missing.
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
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;
import com.lorremex.trading.views.components.buttons.ScalableButton;

public final class ViewInviteFriendInfoCardBinding implements ViewBinding {
    /**
     * Same object as inviteFriendInfoCardRoot, because bind passes the root view for both.
     */
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ScalableButton button;

    @NonNull
    public final Barrier centerBarrier;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView header;

    @NonNull
    public final MaterialCardView inviteFriendInfoCardRoot;

    @NonNull
    public static ViewInviteFriendInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewInviteFriendInfoCardBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated view itself, since with true the inflater
        // would return parent. The parent, if given, still supplies layout params, and attaching
        // is done by hand below. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_invite_friend_info_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public MaterialCardView getRootView() {
        return rootView;
    }

    private ViewInviteFriendInfoCardBinding(@NonNull MaterialCardView rootView,
                                            @NonNull ScalableButton button, @NonNull Barrier centerBarrier,
                                            @NonNull TextView description, @NonNull ImageView endIcon,
                                            @NonNull TextView header,
                                            @NonNull MaterialCardView inviteFriendInfoCardRoot) {
        this.rootView = rootView;
        this.button = button;
        this.centerBarrier = centerBarrier;
        this.description = description;
        this.endIcon = endIcon;
        this.header = header;
        this.inviteFriendInfoCardRoot = inviteFriendInfoCardRoot;
    }

    @NonNull
    public static ViewInviteFriendInfoCardBinding bind(@NonNull View rootView) {
        // id always holds the lookup in progress, so after a break the error names the first
        // missing child in the order checked here. For example, a layout lacking both end_icon and
        // header reports end_icon.
        int id;
        missingId: {
            id = R.id.button;
            ScalableButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.center_barrier;
            Barrier centerBarrier = ViewBindings.findChildViewById(rootView, id);
            if (centerBarrier == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.end_icon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Assumes the root is a MaterialCardView. Any other root type throws
            // ClassCastException here, but only once all five lookups have passed.
            MaterialCardView inviteFriendInfoCardRoot = (MaterialCardView) rootView;

            return new ViewInviteFriendInfoCardBinding((MaterialCardView) rootView, button,
                    centerBarrier, description, endIcon, header, inviteFriendInfoCardRoot);
        }
        // Reached only through a break. getResourceName turns the numeric id left in id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
