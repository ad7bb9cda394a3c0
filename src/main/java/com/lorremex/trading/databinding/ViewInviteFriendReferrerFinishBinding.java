/*
 * Binds the referrer finish layout, whose LinearLayout root has no child views bound by id, so the
 * binding holds only the root. Both inflate overloads end in bind, which checks for null and
 * casts.
 */
package com.lorremex.trading.databinding;

import com.lorremex.trading.R;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class ViewInviteFriendReferrerFinishBinding implements ViewBinding {
    /**
     * Same object as inviteFriendReferrerFinishRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout inviteFriendReferrerFinishRoot;

    @NonNull
    public static ViewInviteFriendReferrerFinishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewInviteFriendReferrerFinishBinding inflate(@NonNull LayoutInflater inflater,
                                                                ViewGroup parent,
                                                                boolean attachToParent) {
        // false keeps the inflated view as the result, and the parent only supplies layout params
        // until it is attached below. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.view_invite_friend_referrer_finish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    private ViewInviteFriendReferrerFinishBinding(@NonNull LinearLayout rootView,
                                                  @NonNull LinearLayout inviteFriendReferrerFinishRoot) {
        this.rootView = rootView;
        this.inviteFriendReferrerFinishRoot = inviteFriendReferrerFinishRoot;
    }

    @NonNull
    public static ViewInviteFriendReferrerFinishBinding bind(@NonNull View rootView) {
        // With no child lookups there is no id to report, so a null root is rejected here with its
        // own message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException. Both fields receive the
        // same root.
        return new ViewInviteFriendReferrerFinishBinding((LinearLayout) rootView,
                (LinearLayout) rootView);
    }
}
