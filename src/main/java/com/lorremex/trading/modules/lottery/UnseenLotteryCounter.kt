package com.lorremex.trading.modules.lottery

import com.lorremex.trading.data.types.lottery.LotteryInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Reports 0 or 1 for whether the current lottery differs from the last seen lottery id.
 */
public class UnseenLotteryCounter(private val lotteryRepository: LotteryUseCase) {

    /**
     * combine emits once both flows have emitted, then again on every emission of either.
     */
    public fun getUnseenCountFlow(): Flow<Int> =
        combine(
            lotteryRepository.lastSeenLotteryIdFlow(),
            lotteryRepository.lotteryInfoFlow(),
            ::getNotificationCount
        )

    /**
     * Example: last seen "a" and current id "b" give 1; equal ids or null info give 0.
     */
    private fun getNotificationCount(
        lastLotterySeenId: String?,
        lotteryInfo: LotteryInfo?
    ): Int = if (lotteryInfo != null && lotteryInfo.id != lastLotterySeenId) 1 else 0
}
