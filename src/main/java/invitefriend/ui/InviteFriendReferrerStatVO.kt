/*
 * Immutable bundle of ready-to-display referral texts and one visibility flag, filled by
 * createStatsVo.
 */
package invitefriend.ui

data class InviteFriendReferrerStatVO(
    val currentStatusRewardText: String,
    val vipStatusRewardText: CharSequence,
    val isVipStatusRewardVisible: Boolean,
    val rewardMoneyProgressText: CharSequence,
    val rewardCountProgressText: String,
    val registrationsCountText: String,
    val firstDepositCountText: String,
    val turnoverCountText: String
)
