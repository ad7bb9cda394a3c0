/*
 * Groups the invite-friend status, rules, code and statistics that InviteFriendScreenMapper reads
 * to build screen state.
 */
package invitefriend

import com.lorremex.trading.data.types.invitefriend.InviteFriendCode
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferrerStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendRulesInfo
import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus

/**
 * Status and rules are always present; a null code, referral stat or referrer stat leads the
 * mapper to hide the matching section.
 */
data class InviteFriendData(
    val inviteFriendStatus: InviteFriendStatus,
    val inviteFriendRulesInfo: InviteFriendRulesInfo,
    val inviteFriendCode: InviteFriendCode?,
    val inviteFriendReferralStat: InviteFriendReferralStat?,
    val inviteFriendReferrerStat: InviteFriendReferrerStat?,
)
