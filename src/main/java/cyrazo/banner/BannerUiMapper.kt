/*
 * Maps banner state to UI state and formats times through TimerFormatter.
 */
package cyrazo.banner

import app.datetime.TimerFormatter
import com.lorremex.trading.modules.cyraZo.CyraZoManager

class BannerUiMapper(
    private val timerFormatter: TimerFormatter,
) {

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format(timeMs)
    }

    /**
     * The end time is the registration time plus CyraZoManager.ONE_DAY_MILLIS.
     */
    fun map(state: CyraZoBannerState): CyraZoBannerUiState {
        return CyraZoBannerUiState(
            endTimeMs = state.registeredAtMs + CyraZoManager.ONE_DAY_MILLIS
        )
    }
}
