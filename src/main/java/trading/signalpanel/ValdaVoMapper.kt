/*
 * Maps the selected signal's trend and actualBefore time into UI state, and formats millisecond
 * timestamps as minutes and seconds.
 */
package trading.signalpanel

import app.datetime.DateFormatter
import java.util.Date

class ValdaVoMapper(
    private val dateFormatter: DateFormatter
) {

    fun formatTime(timeMs: Long): String {
        return dateFormatter.formatMinutesSeconds(Date(timeMs))
    }

    fun toUiState(state: ValdaVoState): ValdaVoUiState {
        return ValdaVoUiState(
            state.selectedRalmeVo.trend,
            state.selectedRalmeVo.actualBefore.time
        )
    }
}
