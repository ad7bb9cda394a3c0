/*
 * UI values the mapper builds: the signal's trend and end time.
 */
package trading.signalpanel

import com.lorremex.trading.data.types.deal.Trend

data class ValdaVoUiState(
    val trend: Trend,
    val endTimeMs: Long
)
