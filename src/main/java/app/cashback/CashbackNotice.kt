/*
 * Tracks whether the cashback notice is still unseen. A state flow is seeded from the preferences,
 * and each change is written back so observers and storage stay in step.
 */
package app.cashback

import app.flow2.observable
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CashbackNotice @Inject constructor(
    private val cashbackPrefs: CashbackPreferences,
) {

    private val unseenState: MutableStateFlow<Boolean> = MutableStateFlow(cashbackPrefs.isCashbackUnseen)

    val unseenLiveData: StateFlow<Boolean> = unseenState

    // Writes go to the state flow and are persisted to the preferences.
    var isCashbackUnseen: Boolean by observable(unseenState) {
        cashbackPrefs.isCashbackUnseen = it
    }
        private set

    /**
     * The guard skips the write when the notice is already seen, so repeated calls cause no
     * redundant persistence or emission.
     */
    fun markSeen() {
        if (isCashbackUnseen) {
            isCashbackUnseen = false
        }
    }

}
