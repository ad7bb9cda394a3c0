/*
 * Renders a card summarizing one position: its amount, the current sell price with its difference
 * from the amount, the expected or realized profit, creation and closing dates, and an optional
 * sell button. Numeric fields are animated toward each new target value, so updates to the view
 * object glide instead of jumping. Money and dates are formatted by the caller's mapBalance and
 * mapDate callbacks. Each row comes from DetailsRow, which draws its own divider above the row.
 */
package detailed

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.compose.ext.animateLongAsState
import app.ui.animation.defaultAnimationSpec
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle
import app.ui.components.Divider
import app.ui.components.ButtonStyle2
import app.prediction.model.BalanceFormatter
import app.prediction.model.AmountFormatter
import modifiers.cardModifier
import com.lorremex.trading.R
import status.PositionStatusBadge
import CalviRio.PositionDetailsCardVO
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun PositionDetailsCard(
    vo: PositionDetailsCardVO,
    mapBalance: (Long) -> String,
    mapDate: (Long) -> String,
    onSellClick: () -> Unit,
    modifier: Modifier = Modifier,
) {

    val balance by animateLongAsState(vo.amount, defaultAnimationSpec())
    // Long amounts are animated as Float and turned back with toLong in the rows, which drops the
    // fractional part of each frame.
    val sellPrice by animateFloatAsState(vo.sellPrice.toFloat(), defaultAnimationSpec())
    // The difference is sell price minus amount, so a sell price of 120 against an amount of 100
    // animates toward 20, shown next to the sell price.
    val pnl by animateFloatAsState((vo.sellPrice - vo.amount).toFloat(), defaultAnimationSpec())
    val sellPriceColor by animateColorAsState(getSellPriceColor(vo), defaultAnimationSpec())

    val expectedProfit by animateFloatAsState(vo.expectedProfit.toFloat(), defaultAnimationSpec())

    Column(
        modifier = modifier
            .cardModifier(AppTheme.shapes.medium, AppTheme.colors.surface, AppTheme.borders.thin)
            .padding(AppTheme.spacing.medium),
    ) {
        // The header's balance parameter receives contractsAmount, which is formatted into the
        // position_coefficient string.
        Header(balance = vo.contractsAmount, isPositive = vo.isPositive)

        // The animated balance is used here, so mapBalance runs again on every animation frame.
        DetailsRow(stringResource(R.string.position_amount), mapBalance(balance))

        DetailsRow(
            stringResource(R.string.position_sell_price),
            BalanceFormatter.formatPayout(sellPrice.toLong(), mapBalance),
            sellPriceColor,
            BalanceFormatter.formatDifference(pnl.toLong(), mapBalance),
            AppTheme.colors.hint,
        )

        DetailsRow(
            stringResource(vo.expectedProfitLabel()),
            BalanceFormatter.formatPayout(expectedProfit.toLong(), mapBalance),
            AppTheme.colors.positive,
        )

        // Dates skip animation and go straight to mapDate.
        DetailsRow(stringResource(R.string.position_created_at), mapDate(vo.createdAtMs))

        DetailsRow(stringResource(R.string.position_ends_at), mapDate(vo.closesAtMs))

        // Visibility and enablement are separate flags, so the button can be shown but disabled.
        if (vo.isSellButtonVisible) SellButton(vo.isSellButtonEnabled, onSellClick)

    }

}

// Green when selling now would be a gain, red for a loss, neutral otherwise.
@Composable
private fun getSellPriceColor(vo: PositionDetailsCardVO): Color = when {
    // With a sell price of 120 and an amount of 100 this branch gives the positive color; equal
    // values fall through to hint.
    vo.sellPrice > vo.amount -> AppTheme.colors.positive
    vo.sellPrice < vo.amount -> AppTheme.colors.negative
    else -> AppTheme.colors.hint
}

/**
 * Returns a resource id, not text; the caller resolves it with stringResource, and isPositive
 * switches the label to the realized-profit wording.
 */
private fun PositionDetailsCardVO.expectedProfitLabel(): Int =
    if (isPositive) R.string.position_profit else R.string.position_expected_profit

@Composable
private fun Header(balance: Double, isPositive: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.position_coefficient, AmountFormatter.formatAmount(balance)),
            style = AppTheme.typography.title,
        )
        PositionStatusBadge(isPositive)
    }
}

@Composable
private fun SellButton(enabled: Boolean, onClick: () -> Unit) {
    // The last row has no trailing divider, so this spacer separates the button from the date row.
    Spacer(Modifier.height(AppTheme.spacing.medium))
    CustomButton(
        "SellButton",
        ButtonStyle.Primary,
        ButtonStyle2.Filled,
        onClick,
        Modifier.fillMaxWidth(),
        enabled = enabled,
    ) {
        Text(stringResource(R.string.position_sell))
    }
}

@Composable
private fun DetailsRow(
    label: String,
    value: String,
    valueColor: Color = AppTheme.colors.primary,
    secondaryValue: String? = null,
    secondaryValueColor: Color = AppTheme.colors.primary,
) {

    // Every row starts with a divider, which also separates the header from the first row.
    Divider(Modifier.fillMaxWidth().padding(vertical = AppTheme.spacing.small))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(label, color = AppTheme.colors.hint, style = AppTheme.typography.body)
        Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)) {
            Text(value, color = valueColor, style = AppTheme.typography.body)
            // Only the sell-price row passes a secondary value; other rows show a single value.
            secondaryValue?.let { Text(it, color = secondaryValueColor, style = AppTheme.typography.body) }
        }
    }
}
