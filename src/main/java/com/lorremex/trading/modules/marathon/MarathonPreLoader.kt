/*
 * Prepares the marathon feature in order: stop if disabled, wait for the traffic-type check, then
 * register the player.
 */
package com.lorremex.trading.modules.marathon

import app.install.ConversionFilter
import kotlinx.coroutines.flow.first
import app.flow3.MarathonViewModel

internal class MarathonPreLoader(
    private val trafficTypeUseCase: ConversionFilter,
    private val marathonAvailabilityConfig: MarathonAvailabilityConfig,
    private val marathonUseCase: MarathonViewModel
) {
    suspend fun preload() {
        if(!marathonAvailabilityConfig.isEnabled()) return
        checkTrafficType()
        marathonUseCase.registerPlayer()
    }

    // Suspends until the flow emits true.
    private suspend fun checkTrafficType() {
        // If the flow completes without emitting true, first throws NoSuchElementException, which
        // MarathonExceptionHandler rethrows.
        trafficTypeUseCase
            .notFreeOrNonOrganicFlow
            .first { it }
    }
}
