/*
 * Holds one immutable snapshot of what the lottery screen renders, with separate loading flags for
 * the page and for registration.
 */
package app.lottery.ui

import com.lorremex.trading.data.types.lottery.LotteryInfo
import localization.Translations
import lottery.main.ui.LotteryTimerVO.TimerType

internal data class LotteryState(
    val lotteryInfo: LotteryInfo,
    val isLoading: Boolean,
    val isRegisterLoading: Boolean,
    val isJoinAnimationVisible: Boolean,
    val timerType: TimerType,
    val translations: Translations
)
