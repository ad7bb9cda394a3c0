/*
 * Loads the current lottery and its translations, but only when the feature flag is on and the
 * user meets the traffic condition. refresh runs its steps in order and may suspend for as long as
 * the traffic condition stays false.
 */
package com.lorremex.trading.modules.lottery

import app.install.ConversionFilter
import kotlinx.coroutines.flow.first
import app.lottery.LotteryTranslations
import com.lorremex.trading.modules.lottery.LotteryFeatureFlag as LotteryAvailabilityConfig

/** [LotteryTranslations] refresher. */
class LotteryTranslationsRefresher(
    private val lotteryUseCase: LotteryUseCase,
    private val lotteryAvailabilityConfig: LotteryAvailabilityConfig,
    private val lotteryTranslationsUseCase: LotteryTranslations,
    private val trafficTypeUseCase: ConversionFilter,
) {

    /** Suspends until the user is reported as not free or non-organic. */
    private suspend fun collectTrafficType() {
        // Skips false values and resumes on the first true one.
        trafficTypeUseCase.notFreeOrNonOrganicFlow.first { it }
    }
    /** refresh lottery data. */
    suspend fun refresh() {
        if (!lotteryAvailabilityConfig.isEnabled) return
        collectTrafficType()
        lotteryUseCase.load()
        // Takes the value the flow holds after load and uses its id and staticVersion to fetch
        // matching translations.
        val lottery = lotteryUseCase.lotteryFlow.first()
        lotteryTranslationsUseCase.refreshTranslations(lottery.id, lottery.staticVersion)
    }
}
