/*
 * Groups the user status, optional lottery info and feature availability flags into one value
 * compared by content.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import com.lorremex.trading.data.types.lottery.LotteryInfo
import com.lorremex.trading.data.types.status.UserStatus

/**
 * As a data class, equality covers every field, so a change to any flag gives an unequal instance.
 */
data class NavigationTabsConditions(
    val userStatus: UserStatus?,
    val isLotteryAvailable: Boolean,
    val lotteryInfo: LotteryInfo?,
    val isMarathonAvailable: Boolean,
    val isEducationAvailable: Boolean,
    val isTournamentsAvailable: Boolean,
    val isPaymentEnabled: Boolean,
    val isStatusesAvailable: Boolean,
    val isProModeAvailable: Boolean,
    val isPredictionsAvailable: Boolean,
    val isZenviLiaAvailable: Boolean,
) {
}
