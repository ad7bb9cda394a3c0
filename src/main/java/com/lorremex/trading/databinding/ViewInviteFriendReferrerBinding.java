/*
 * Binds the referrer statistics layout to typed fields: a LinearLayout root holding seven
 * InviteFriendInfoCard views, three nested LinearLayouts, a help ImageView and a Space. Both
 * inflate overloads end in bind, which walks twelve child ids in a fixed order, stops at the first
 * one it cannot find, and otherwise builds the binding through the private constructor. Each
 * lookup is assigned to a typed local, so a view whose class does not match its field type fails
 * with a ClassCastException rather than a missing-id error.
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
import android.widget.Space;

import androidx.annotation.NonNull;

import com.lorremex.trading.modules.invitefriend.card.info.InviteFriendInfoCard;

public final class ViewInviteFriendReferrerBinding implements ViewBinding {
    /**
     * Same object as inviteFriendReferrerRoot, because bind passes the root view into both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final InviteFriendInfoCard currentStatusReward;

    @NonNull
    public final InviteFriendInfoCard firstDepositCount;

    @NonNull
    public final LinearLayout inviteFriendReferrerRoot;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final InviteFriendInfoCard registrationsCount;

    @NonNull
    public final InviteFriendInfoCard rewardCountProgress;

    @NonNull
    public final InviteFriendInfoCard rewardMoneyProgress;

    @NonNull
    public final ImageView statHelpButton;

    @NonNull
    public final LinearLayout statLayout;

    @NonNull
    public final LinearLayout statusRewardLayout;

    @NonNull
    public final Space statusRewardSpace;

    @NonNull
    public final InviteFriendInfoCard turnoverCount;

    @NonNull
    public final InviteFriendInfoCard vipStatusReward;

    @NonNull
    public static ViewInviteFriendReferrerBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent params and no attaching.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static ViewInviteFriendReferrerBinding inflate(@NonNull LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the inflated view, not parent, which bind needs as its
        // root. The parent, if present, still provides layout params, and attaching is done by
        // hand. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_invite_friend_referrer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Private, so instances come only from bind, which has already checked that every child
     * argument was found.
     */
    private ViewInviteFriendReferrerBinding(@NonNull LinearLayout rootView,
                                            @NonNull InviteFriendInfoCard currentStatusReward,
                                            @NonNull InviteFriendInfoCard firstDepositCount,
                                            @NonNull LinearLayout inviteFriendReferrerRoot,
                                            @NonNull LinearLayout progressLayout,
                                            @NonNull InviteFriendInfoCard registrationsCount,
                                            @NonNull InviteFriendInfoCard rewardCountProgress,
                                            @NonNull InviteFriendInfoCard rewardMoneyProgress,
                                            @NonNull ImageView statHelpButton,
                                            @NonNull LinearLayout statLayout,
                                            @NonNull LinearLayout statusRewardLayout,
                                            @NonNull Space statusRewardSpace,
                                            @NonNull InviteFriendInfoCard turnoverCount,
                                            @NonNull InviteFriendInfoCard vipStatusReward) {
        this.rootView = rootView;
        this.currentStatusReward = currentStatusReward;
        this.firstDepositCount = firstDepositCount;
        this.inviteFriendReferrerRoot = inviteFriendReferrerRoot;
        this.progressLayout = progressLayout;
        this.registrationsCount = registrationsCount;
        this.rewardCountProgress = rewardCountProgress;
        this.rewardMoneyProgress = rewardMoneyProgress;
        this.statHelpButton = statHelpButton;
        this.statLayout = statLayout;
        this.statusRewardLayout = statusRewardLayout;
        this.statusRewardSpace = statusRewardSpace;
        this.turnoverCount = turnoverCount;
        this.vipStatusReward = vipStatusReward;
    }

    @NonNull
    public static ViewInviteFriendReferrerBinding bind(@NonNull View rootView) {
        // After a break, id names the first child missing in the lookup order below. For example,
        // a layout lacking both stat_layout and turnover_count reports stat_layout, because
        // stat_layout is checked first.
        int id;
        missingId: {
            id = R.id.current_status_reward;
            InviteFriendInfoCard currentStatusReward = ViewBindings.findChildViewById(rootView, id);
            if (currentStatusReward == null) {
                break missingId;
            }

            id = R.id.first_deposit_count;
            InviteFriendInfoCard firstDepositCount = ViewBindings.findChildViewById(rootView, id);
            if (firstDepositCount == null) {
                break missingId;
            }

            // The cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only after both first cards are found, so a missing
            // current_status_reward or first_deposit_count is reported first.
            LinearLayout inviteFriendReferrerRoot = (LinearLayout) rootView;

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.registrations_count;
            InviteFriendInfoCard registrationsCount = ViewBindings.findChildViewById(rootView, id);
            if (registrationsCount == null) {
                break missingId;
            }

            id = R.id.reward_count_progress;
            InviteFriendInfoCard rewardCountProgress = ViewBindings.findChildViewById(rootView, id);
            if (rewardCountProgress == null) {
                break missingId;
            }

            id = R.id.reward_money_progress;
            InviteFriendInfoCard rewardMoneyProgress = ViewBindings.findChildViewById(rootView, id);
            if (rewardMoneyProgress == null) {
                break missingId;
            }

            id = R.id.stat_help_button;
            ImageView statHelpButton = ViewBindings.findChildViewById(rootView, id);
            if (statHelpButton == null) {
                break missingId;
            }

            id = R.id.stat_layout;
            LinearLayout statLayout = ViewBindings.findChildViewById(rootView, id);
            if (statLayout == null) {
                break missingId;
            }

            id = R.id.status_reward_layout;
            LinearLayout statusRewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusRewardLayout == null) {
                break missingId;
            }

            // Although a Space only takes up room, it is still required, and its absence fails
            // bind like any other child.
            id = R.id.status_reward_space;
            Space statusRewardSpace = ViewBindings.findChildViewById(rootView, id);
            if (statusRewardSpace == null) {
                break missingId;
            }

            id = R.id.turnover_count;
            InviteFriendInfoCard turnoverCount = ViewBindings.findChildViewById(rootView, id);
            if (turnoverCount == null) {
                break missingId;
            }

            id = R.id.vip_status_reward;
            InviteFriendInfoCard vipStatusReward = ViewBindings.findChildViewById(rootView, id);
            if (vipStatusReward == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. Seven of them share the
            // InviteFriendInfoCard type, so swapping two would still compile but bind a card to
            // the wrong field.
            return new ViewInviteFriendReferrerBinding((LinearLayout) rootView, currentStatusReward,
                    firstDepositCount, inviteFriendReferrerRoot, progressLayout, registrationsCount,
                    rewardCountProgress, rewardMoneyProgress, statHelpButton, statLayout,
                    statusRewardLayout, statusRewardSpace, turnoverCount, vipStatusReward);
        }
        // Reached only through a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
