package cyrazo.banner

import app.datetime.TimerFormatter
import com.lorremex.trading.common.analitycs.AppAnalytics

class BannerUiMapper(
    private val timerFormatter: TimerFormatter,
) {

    fun formatTime(timeMs: Long): String {
        return timerFormatter.format2(timeMs)
    }

    /**
     * End time is registration time plus the fixed window, e.g. 1_000 with a 500 window gives
     * 1_500.
     */
    fun map(state: CyraZoBannerState): CyraZoBannerUiState {
        return CyraZoBannerUiState(
            endTimeMs = state.registeredAtMs + AppAnalytics.REGISTRATION_WINDOW_MS
        )
    }
}
