package com.lorremex.trading.modules.invitefriend.screen

import referral.InviteFriendReferralListAdapterItem

/** Forwards referral list item actions to the presenter. */
private class ReferralItemClickHandler(
    private val presenter: InviteFriendPresenter,
) : (InviteFriendReferralListAdapterItem.Action) -> Unit {

    /**
     * Every action is forwarded unchanged to the presenter, with no filtering by kind.
     */
    override fun invoke(action: InviteFriendReferralListAdapterItem.Action) {
        presenter.onReferralListItemClick(action)
    }

}
