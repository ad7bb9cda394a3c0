/*
 * Binds the referral section layout, a LinearLayout holding a header text and a RecyclerView, to
 * typed fields. Both inflate overloads end in bind, which casts the root, resolves the two
 * children by id and builds the binding through the private constructor. bind throws rather than
 * return a binding with a missing child.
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
import androidx.recyclerview.widget.RecyclerView;

public final class ViewInviteFriendReferralBinding implements ViewBinding {
    /**
     * Same object as inviteFriendReferralRoot, because bind passes the root view for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout inviteFriendReferralRoot;

    @NonNull
    public final TextView referralHeader;

    @NonNull
    public final RecyclerView referralRecyclerView;

    @NonNull
    public static ViewInviteFriendReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewInviteFriendReferralBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated view as the result while the parent, if given, still shapes its
        // layout params. Attaching happens below, so a null parent with attachToParent true throws
        // at addView.
        View root = inflater.inflate(R.layout.view_invite_friend_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewInviteFriendReferralBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout inviteFriendReferralRoot,
                                            @NonNull TextView referralHeader,
                                            @NonNull RecyclerView referralRecyclerView) {
        this.rootView = rootView;
        this.inviteFriendReferralRoot = inviteFriendReferralRoot;
        this.referralHeader = referralHeader;
        this.referralRecyclerView = referralRecyclerView;
    }

    @NonNull
    public static ViewInviteFriendReferralBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when both children exist.
            LinearLayout inviteFriendReferralRoot = (LinearLayout) rootView;

            // The header is checked before the list, so a layout missing both reports
            // referral_header.
            id = R.id.referral_header;
            TextView referralHeader = ViewBindings.findChildViewById(rootView, id);
            if (referralHeader == null) {
                break missingId;
            }

            id = R.id.referral_recycler_view;
            RecyclerView referralRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (referralRecyclerView == null) {
                break missingId;
            }

            return new ViewInviteFriendReferralBinding((LinearLayout) rootView,
                    inviteFriendReferralRoot, referralHeader, referralRecyclerView);
        }
        // id still holds the failed lookup's id, turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
