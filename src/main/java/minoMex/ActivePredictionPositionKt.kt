/*
 * Renders one row for an open prediction position: a yes/no label, the contract amount, the
 * current sell value, its difference from the entry price, and a sell button. The sell value, the
 * difference and the sell value's text color each animate toward their targets with the shared
 * default spec, so a new view object eases in rather than jumping. Balances become text through
 * BalanceFormatter using the caller's mapBalance lambda, and the sell tap is passed up through
 * onSellClick.
 */
package minoMex

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.ui.animation.defaultAnimationSpec
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import com.lorremex.trading.data.types.ObmeRa
import app.prediction.model.AmountFormatter
import app.prediction.model.ActivePredictionPositionVO
import app.prediction.model.BalanceFormatter
import app.markets.emptystate.OptionLabel

@Composable
fun ActivePredictionPosition(
    vo: ActivePredictionPositionVO,
    mapBalance: (Long) -> String,
    onSellClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The animation runs on Float, so the Long price is converted here and turned back into a Long
    // when it is shown.
    val animatedSellPrice by animateFloatAsState(
        targetValue = vo.sellPrice.toFloat(),
        animationSpec = defaultAnimationSpec()
    )

    // Profit is sellPrice minus price; for example, 120 and 100 give 20, and it turns negative
    // when the sell price is below the entry price.
    val animatedProfit by animateFloatAsState(
        targetValue = (vo.sellPrice - vo.price).toFloat(),
        animationSpec = defaultAnimationSpec()
    )

    // The color target is recomputed on each recomposition, so crossing from profit to loss fades
    // between the theme colors.
    val profitColor by animateColorAsState(
        targetValue = getProfitColor(vo),
        animationSpec = defaultAnimationSpec()
    )

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the YES option marks the label as selected.
        OptionLabel(
            selected = vo.positionOption == ObmeRa.PredictionPosition.Option.YES
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            Text(
                text = stringResource(
                    R.string.prediction_position_amount,
                    AmountFormatter.formatAmount(vo.contractsAmount)
                ),
                lineHeight = AppTheme.typography.body.fontSize,
                maxLines = 1,
                style = AppTheme.typography.body
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall)
            ) {
                // toLong truncates each in-between frame value toward zero before formatting.
                Text(
                    text = BalanceFormatter.formatPayout(animatedSellPrice.toLong(), mapBalance),
                    color = profitColor,
                    lineHeight = AppTheme.typography.body.fontSize,
                    style = AppTheme.typography.body
                )
                // The difference always uses the neutral color; only the payout text takes the
                // profit color.
                Text(
                    text = BalanceFormatter.formatDifference(animatedProfit.toLong(), mapBalance),
                    color = AppTheme.colors.neutral,
                    lineHeight = AppTheme.typography.body.fontSize,
                    style = AppTheme.typography.body
                )
            }
        }
        SellButton(onSellClick)
    }
}

@Composable
private fun SellButton(onSellClick: () -> Unit) {
    // RoundedCornerShape(0) gives square corners.
    CustomButton(
        testTag = "SellButton",
        style = ButtonStyle.Primary,
        scale = ButtonStyle2.Filled,
        onClick = onSellClick,
        shape = RoundedCornerShape(0),
        content = { Text("Sell") }
    )
}

@Composable
private fun getProfitColor(vo: ActivePredictionPositionVO): Color {
    // Branches are checked in order: a strictly higher sell price is profit, an equal one is
    // neutral, and anything lower is loss (price 100 with sellPrice 99 gives loss).
    return when {
        vo.sellPrice > vo.price -> {
            AppTheme.colors.profit
        }
        vo.sellPrice == vo.price -> {
            AppTheme.colors.neutral
        }
        else -> {
            AppTheme.colors.loss
        }
    }
}
