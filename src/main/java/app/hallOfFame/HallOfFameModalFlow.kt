/*
 * Decides whether the hall-of-fame modal should be visible by combining top-traders availability,
 * the stored date the modal was last shown, and the current top-traders period into one Boolean
 * flow.
 */
package app.hallOfFame

import app.hallOfFame.data.HallOfFameRepository
import app.toptraders.availability.TopTradersAvailability
import com.lorremex.trading.data.types.hallOfFame.HallOfFameTopTraders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class HallOfFameModalFlow(
    hallOfFameRepository: HallOfFameRepository,
    topTradersAvailabilityUseCase: TopTradersAvailability
) {

    /**
     * combine emits only after all three sources have emitted at least once, then recomputes on
     * each later emission from any of them.
     */
    val modalVisibleFlow: Flow<Boolean> = combine(
        topTradersAvailabilityUseCase.availabilityFlow(),
        hallOfFameRepository.lastShownModalDate(),
        hallOfFameRepository.hallOfFameTopTraders(),
        ::needShowHallOfFameModal,
    )

    // The modal is shown once per hall-of-fame period, keyed by the period's start date.
    private fun needShowHallOfFameModal(
        isHallOfFameAvailable: Boolean,
        lastShownHallOfFameModalDate: String?,
        hallOfFameTopTraders: HallOfFameTopTraders?,
    ): Boolean {
        // A null stored date never equals the period's start string, so the modal shows when a
        // period is available until that start date is recorded.
        return isHallOfFameAvailable &&
                hallOfFameTopTraders != null &&
                lastShownHallOfFameModalDate != hallOfFameTopTraders.beginAtInclusive.toString()
    }
}
