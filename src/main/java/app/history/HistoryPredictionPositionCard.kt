/*
 * Renders one history prediction position as a tappable card: a header with the image and event
 * and market titles, a status row, a profit row or a waiting row, then rows for the open time and
 * the close time. The caller supplies the balance formatting and the click handler, and a click
 * reports the position's id. The profit text color follows the sign of the profit.
 */
package app.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import minoMex.DividedProfitWaitingRow
import minoMex.DividedStatusRow
import minoMex.DividedTextRow
import app.ui.components.PredictionPositionHeader
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.background
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import app.text.fromString
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun HistoryPredictionPositionCard(
    vo: HistoryPredictionPositionVO,
    mapBalance: (balance: Long) -> String,
    onClick: (itemId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before clickable and background so the touch ripple and the fill both follow the
    // card shape. Padding comes last, so it sits inside the filled and clickable area.
    Column(
        modifier = modifier
            .testTag("PredictionPositionCard")
            .clip(AppTheme.shapes.card)
            .clickable { onClick.invoke(vo.id) }
            .background(AppTheme.colors.cardBackground)
            .padding(AppTheme.spacing.medium)
    ) {
        PredictionPositionHeader(
            image = vo.imageData,
            title = fromString(vo.eventTitle),
            subtitle = fromString(vo.marketTitle),
        )

        DividedStatusRow(
            statusText = vo.status.getStatusText()
        )

        // Profit is only known once the position has a result
        when {
            // A null profit shows the waiting row instead. In this branch the non-null check lets
            // vo.profit be passed as a Long.
            vo.profit != null -> DividedTextRow(
                title = stringResource(R.string.profit),
                value = mapBalance.invoke(vo.profit),
                color = getProfitColor(vo.profit),
            )
            else -> DividedProfitWaitingRow()
        }

        DividedTextRow(
            title = stringResource(R.string.position_opened),
            value = vo.startDate,
        )

        // This row reuses the status text as its title, pairing it with the end date.
        DividedTextRow(
            title = vo.status.getStatusText(),
            value = vo.endDate,
        )
    }
}

/**
 * Only a strictly positive profit gets the positive color, so 0L is drawn with the negative color.
 */
@Composable
private fun getProfitColor(value: Long) = if (value > 0) AppTheme.colors.profitPositive else AppTheme.colors.profitNegative
