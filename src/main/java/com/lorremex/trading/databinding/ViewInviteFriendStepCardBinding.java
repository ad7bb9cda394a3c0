/*
 * Binds the invite-friend step card layout, a LinearLayout root with a header, a description and
 * start and end icons, to typed fields. Both inflate overloads end in bind, which resolves the
 * four children by id and builds the binding through the private constructor. If any child is
 * missing, bind throws instead of returning a partial binding.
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

public final class ViewInviteFriendStepCardBinding implements ViewBinding {
    /**
     * Same object as inviteFriendStepCardRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final TextView header;

    @NonNull
    public final LinearLayout inviteFriendStepCardRoot;

    @NonNull
    public final ImageView startIcon;

    @NonNull
    public static ViewInviteFriendStepCardBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewInviteFriendStepCardBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated view as the result while the parent, if present, still sets its
        // layout params, and attaching is done below. attachToParent true requires a non-null
        // parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.view_invite_friend_step_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewInviteFriendStepCardBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView description,
                                            @NonNull ImageView endIcon,
                                            @NonNull TextView header,
                                            @NonNull LinearLayout inviteFriendStepCardRoot,
                                            @NonNull ImageView startIcon) {
        this.rootView = rootView;
        this.description = description;
        this.endIcon = endIcon;
        this.header = header;
        this.inviteFriendStepCardRoot = inviteFriendStepCardRoot;
        this.startIcon = startIcon;
    }

    @NonNull
    public static ViewInviteFriendStepCardBinding bind(@NonNull View rootView) {
        // Lookups run as description, end_icon, header, start_icon. After a break, id holds the
        // first missing one, so a layout lacking header and start_icon reports header.
        int id;
        missingId: {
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

            // The cast comes after three lookups, so a missing description, end_icon or header is
            // reported before a wrong root type throws ClassCastException.
            LinearLayout inviteFriendStepCardRoot = (LinearLayout) rootView;

            id = R.id.start_icon;
            ImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon == null) {
                break missingId;
            }

            return new ViewInviteFriendStepCardBinding((LinearLayout) rootView, description,
                    endIcon, header, inviteFriendStepCardRoot, startIcon);
        }
        // Reached only by a break, and resolves the id left in id to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
