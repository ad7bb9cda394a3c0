/*
 * Holds the finished screen state: one visibility flag per section, nullable view objects for the
 * two statistics sections, and the formatted deposit label.
 */
package invitefriend

import invitefriend.ui.InviteFriendReferrerStatVO as InviteFriendReferrerStatVo
import invitefriend.ui2.InviteFriendReferralStatVO

data class InviteFriendScreenVO(

    val isHeaderVisible: Boolean,
    val isShareLinkVisible: Boolean,
    val isReferrerFinishVisible: Boolean,

    val isReferrerStatVisible: Boolean,
    val inviteFriendReferrerStatVO: InviteFriendReferrerStatVo?,

    val isReferralStatVisible: Boolean,
    val inviteFriendReferralStatVO: InviteFriendReferralStatVO?,

    val isDepositVisible: Boolean,
    val depositLabelText: String,

    ) {
}
