/*
 * Immutable snapshot of what the entity details screen shows; economicEventMetricsVO may be null,
 * and two booleans control the system calendar button and web view debugging.
 */
package app.calendar.state

import PredictionMarketAssets.ImageData
import entitydetails.AssetButtonVO
import entitydetails.EconomicEventMetrics

public data class CalendarEntityDetailsUiState(
    val imageData: ImageData,
    val title: String,
    val dateLabel: String,
    val economicEventMetricsVO: EconomicEventMetrics?,
    val assetButtonVOs: List<AssetButtonVO>,
    val description: String,
    val isSystemCalendarButtonVisible: Boolean,
    val isWebViewDebuggingEnabled: Boolean,
)
