/*
 * Logs hall-of-fame analytics events, each tagged with the current top-traders period start, read
 * from the repository at call time.
 */
package app.hallOfFame

import app.hallOfFame.data.HallOfFameRepository
import com.lorremex.trading.common.analitycs.HallOfFameAnalytics

class HallOfFameNotifier(
    private val hallOfFameAnalytics: HallOfFameAnalytics,
    private val hallOfFameRepository: HallOfFameRepository,
) {

    /**
     * Each event re-reads this value and throws IllegalArgumentException if top traders are not
     * loaded.
     */
    private val beginAt get() = requireNotNull(hallOfFameRepository.getTopTraders()?.beginAtInclusive) {
        "Required hallOfFameTopTraders not loaded (null)"
    }

    fun trackTopTraders() {
        hallOfFameAnalytics.logTopNotificationShown(beginAt)
    }

    fun trackUserInTopNotification() {
        hallOfFameAnalytics.logPageOpen("user_in_top_notification", beginAt)
    }

}
