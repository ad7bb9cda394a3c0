package com.lorremex.trading.modules.invitefriend.screen

import listitem.ListItem as InviteFriendReferralListAdapterItem

/** Forwards referral list item actions to the presenter. */
internal class ReferralItemClickHandler(
    private val presenter: InviteFriendPresenter,
) : (InviteFriendReferralListAdapterItem.ItemAction) -> Unit {

    /**
     * Every action is forwarded unchanged to the presenter, with no filtering by kind.
     */
    override fun invoke(action: InviteFriendReferralListAdapterItem.ItemAction) {
        presenter.onReferralListItemClick(action)
    }

}
