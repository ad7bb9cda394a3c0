/*
 * Lays out the market's action area as a column: a turnover line, shown only when the item has
 * one, above a full-width row of two outlined buttons. The composable holds no state. What it
 * shows depends only on item.turnover, and each click is passed straight to the caller's lambda.
 */
package app.market.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.resources.StringIds
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import IxmeVo.AppTheme

/** The trading turnover that earns one coin (once the balance is loaded) over the info and history buttons. */
@Composable
fun MarketButtons(
    item: MarketButtonsVO,
    onInfoClick: () -> Unit,
    onHistoryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)) {
        // A null turnover leaves out the text and the gap that would follow it, so the buttons
        // then sit at the top of the column.
        item.turnover?.let { turnover ->
            Text(
                text = stringResource(StringIds.marketTurnover, turnover),
                modifier = Modifier.testTag("MarketTurnover"),
                style = AppTheme.typography.title,
            )
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)) {
            // Both buttons take weight 1f, so they split the row's width equally whatever their
            // labels' lengths, with the theme's item spacing between them.
            CustomButton(
                testTag = "MarketInfoButton", style = ButtonStyle.Neutral, scale = ButtonStyle2.Outlined,
                onClick = onInfoClick, modifier = Modifier.weight(1f),
            ) { Text(text = stringResource(StringIds.marketInfoButton)) }
            // Each button has its own test tag, so UI tests can find it apart from its twin.
            CustomButton(
                testTag = "MarketHistoryButton", style = ButtonStyle.Neutral, scale = ButtonStyle2.Outlined,
                onClick = onHistoryClick, modifier = Modifier.weight(1f),
            ) { Text(text = stringResource(StringIds.marketHistoryButton)) }
        }
    }
}
