/*
 * Renders a bordered card for one prediction order: a header with the order side and date, then a
 * contracts row, then amount and fee rows, each row preceded by a divider. The caller passes
 * mapBalance to turn the Long amount and fee into display text, so money formatting stays outside
 * this card. Side text comes from getLabelText, which accepts only "BUY" or "SELL".
 */
package predictions.detailedHistory

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.markets.emptystate.OptionLabel
import app.prediction.model.AmountFormatter
import app.ui.components.Divider
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.Text

/**
 * Border is applied before padding, so the medium padding sits inside the border and the content
 * never touches it.
 */
@Composable
fun PredictionOrderCard(
    vo: PredictionOrderCardVO,
    mapBalance: (Long) -> String,
    modifier: Modifier = Modifier,
) = Column(
    modifier = modifier
        .testTag("PredictionOrderCard")
        .border(
            width = AppTheme.borderWidths.thin,
            color = AppTheme.colors.border,
            shape = AppTheme.shapes.card,
        )
        .padding(AppTheme.paddings.medium),
) {
    //Header
    Header(vo = vo)

    // ContractsRow draws its own divider first, which separates the header from the rest of the
    // card.
    ContractsRow(vo = vo)

    //Amount
    DetailsRow(
        label = stringResource(R.string.amountLabel),
        value = mapBalance(vo.amount),
    )

    //Fee
    DetailsRow(
        label = stringResource(R.string.feeLabel),
        value = mapBalance(vo.fee),
    )
}

/**
 * SpaceBetween pushes the accent-colored side label to the left edge and the date to the right
 * edge.
 */
@Composable
private fun Header(vo: PredictionOrderCardVO) = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(
        text = getLabelText(vo.side),
        color = AppTheme.colors.accent,
    )
    Text(
        text = vo.date,
        style = AppTheme.typography.caption,
    )
}

/**
 * Each row draws its divider above itself, so consecutive rows are separated and no divider
 * follows the last row.
 */
@Composable
private fun DetailsRow(
    label: String,
    value: String,
) {
    // divider
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.paddings.small),
    )

    // label + value
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = label,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )

        Text(
            text = value,
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun ContractsRow(vo: PredictionOrderCardVO) {
    // divider
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = AppTheme.paddings.small),
    )

    // label + value
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The contracts count is formatted by AmountFormatter and then inserted into the
        // contractsLabel format string.
        Text(
            text = stringResource(
                R.string.contractsLabel,
                AmountFormatter.formatAmount(vo.contractsAmount),
            ),
            style = AppTheme.typography.subtitle,
        )
        // The label shows as selected only when the position option is YES; any other option shows
        // the unselected state.
        OptionLabel(selected = vo.positionOption == ObmeRa.PredictionPosition.Option.YES)
    }
}


/**
 * Matching is exact and case-sensitive, so a value such as "buy" reaches the else branch and error
 * throws IllegalStateException during composition.
 */
@Composable
private fun getLabelText(side: String) = when (side) {
    "BUY" -> stringResource(R.string.buyLabel)
    "SELL" -> stringResource(R.string.sellLabel)
    else -> error("Unsupported order side: $side")
}
