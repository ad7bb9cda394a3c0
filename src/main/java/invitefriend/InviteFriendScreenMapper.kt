/*
 * Turns InviteFriendData into the flags and nested view objects of InviteFriendScreenVO.
 * createScreenVO makes three decisions first and derives paired flags from them, so header and
 * finish block, and deposit block and referrer stats, are always opposite. Nested view objects are
 * built only when their section can appear.
 */
package invitefriend

import android.content.Context
import com.lorremex.trading.R
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.invitefriend.isNoAvailablePayouts
import com.lorremex.trading.data.types.invitefriend.isPaymentNotReceived
import com.lorremex.trading.data.types.status.UserStatus
import invitefriend.ui.InviteFriendReferrerStatVO as InviteFriendReferrerStatVo
import invitefriend.ui.InviteFriendReferrerMappers as ReferrerMapper
import invitefriend.ui2.InviteFriendListMapper
import invitefriend.ui2.InviteFriendReferralStatVO

internal class InviteFriendScreenMapper(
    private val context: Context,
    private val moneyFormatter: MoneyFormatter,
    private val inviteFriendReferrerMapper: ReferrerMapper,
    private val inviteFriendReferralMapper: InviteFriendListMapper) {

    fun createScreenVO(userStatus: UserStatus, data: InviteFriendData, requiredDepositAmount: Long): InviteFriendScreenVO {
        val isReferralsFinishVisible = data.isNoAvailablePayouts()
        val isReferrerStatVisible = data.hasReferrerStat
        val isReferralStatVisible = data.shouldShowReferralStat
        // Built even when the deposit block is hidden; formatSmart output fills the
        // depositLabelRes placeholder.
        val depositLabelText = context.getString(R.string.depositLabelRes, moneyFormatter.formatSmart(requiredDepositAmount))

        return InviteFriendScreenVO(
            isHeaderVisible = !isReferralsFinishVisible,
            isShareLinkVisible = data.inviteFriendCode != null,
            isReferrerFinishVisible = isReferralsFinishVisible,
            isReferrerStatVisible = isReferrerStatVisible,
            inviteFriendReferrerStatVO = buildReferrerStatVO(userStatus, data),
            isReferralStatVisible = isReferralStatVisible,
            inviteFriendReferralStatVO = buildReferralStatVO(isReferralStatVisible, data),
            isDepositVisible = !isReferrerStatVisible,
            depositLabelText = depositLabelText
        )
    }

    private val InviteFriendData.hasReferrerStat: Boolean get() = inviteFriendReferrerStat != null

    /**
     * A missing referrer stat counts as false, so the finish block shows only for an existing stat
     * reporting no available payouts.
     */
    private fun InviteFriendData.isNoAvailablePayouts(): Boolean {
        return inviteFriendReferrerStat?.isNoAvailablePayouts == true
    }

    /**
     * Null exactly when the referrer stat is null, matching isReferrerStatVisible.
     */
    private fun buildReferrerStatVO(userStatus: UserStatus, data:InviteFriendData): InviteFriendReferrerStatVo? {
        return if (data.inviteFriendReferrerStat != null ) inviteFriendReferrerMapper.createStatsVo(userStatus, data.inviteFriendRulesInfo, data.inviteFriendReferrerStat) else null
    }

    /**
     * Skips the list mapper for a hidden section; the referral stat passed may still be null.
     */
    private fun buildReferralStatVO(isReferralStatVisible: Boolean, data:InviteFriendData): InviteFriendReferralStatVO? {
       return if (isReferralStatVisible) inviteFriendReferralMapper.createListState(data.inviteFriendStatus, data.inviteFriendReferralStat) else null
    }

    private val InviteFriendData.shouldShowReferralStat: Boolean
        get() {
            val isAwaitingCompleteReferrals = inviteFriendReferralStat?.isPaymentNotReceived == true
            // E.g. isReferral and isReferralStatShown both true: true only while payment is not
            // received, false if the referral stat is null.
            return inviteFriendStatus.isReferral && (!inviteFriendStatus.isReferralStatShown || isAwaitingCompleteReferrals)
        }
}
