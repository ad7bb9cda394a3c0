package com.lorremex.trading.modules.invitefriend.screen

import listitem.ListItem

/** Forwards referral list item actions to the presenter. */
internal class ReferralItemClickHandler(
    private val presenter: InviteFriendPresenter,
) : (ListItem.ItemAction) -> Unit {

    /**
     * Every action is forwarded unchanged to the presenter, with no filtering by kind.
     */
    override fun invoke(action: ListItem.ItemAction) {
        presenter.onReferralListItemClick(action)
    }

}
