package app.predictions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ext.Identifiable
import app.prediction.state2.PredictionEvent
import detailed.PositionDetailsCard
import IxmeVo.AppThemeAccessors as AppTheme

/** One of the market's open positions in the list of the active market's detail. */
data class PredictionPositionItem(
    override val id: String,
    val eventId: String,
    val vo: ActivePredictionDetailedPositionVO,
) : Identifiable

/** Draws a row of the active market's detail: a position, whose sell button opens its sell sheet. */
@Composable
fun Identifiable.Content(formatBalance: (Long) -> String, formatDate: (Long) -> String, onEvent: (PredictionEvent) -> Unit) {
    if (this !is PredictionPositionItem) return
    PositionDetailsCard(
        vo.toCard(),
        formatBalance,
        formatDate,
        { onEvent(PredictionEvent.SellClick(id)) },
        Modifier
            .testTag("ActivePredictionPosition")
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
    )
}
