/*
 * Wraps two separate loads: top traders are always loaded, and the hall of fame is loaded only
 * when the availability check passes.
 */
package app.flags

import app.toptraders.availability.TopTradersAvailability
import app.hallOfFame.data.HallOfFameRepository

class TopTradersSyncUseCase(
    private val topTradersRepository: TopTradersRepository,
    private val hallOfFameRepository: HallOfFameRepository,
    private val topTradersAvailabilityUseCase: TopTradersAvailability,
) {

    suspend fun fetchTopTraders() {
        topTradersRepository.load()
    }

    suspend fun fetchHallOfFameIfAvailable() {
        // When the check fails, the call returns without fetching anything.
        if (topTradersAvailabilityUseCase.isAvailable()) {
            hallOfFameRepository.fetchHallOfFame()
        }
    }
}
