/*
 * Draws one prediction market row: a title, an animated probability percentage, then a disagree
 * and an agree button. The percentage shown moves toward vo.probabilityPercent instead of jumping,
 * and PercentFormatter formats it again on each animation frame. Button clicks go straight to the
 * caller's callbacks. The only state kept here is the animation.
 */
package predictions.ui

import androidx.compose.animation.core.animateIntAsState
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.animation.defaultAnimationSpec
import app.text.text
import app.ui.components.CustomButton
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import androidx.compose.material3.Text
import com.lorremex.trading.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun PredictionMarketRow(
    vo: PredictionMarketRowVO,
    onAgreeButtonClick: () -> Unit,
    onDisagreeButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Reading probability.value below recomposes the percentage text on each frame. For example, a
    // change from 40 to 60 passes through the integers in between. On first composition the value
    // starts at the target, so nothing animates until the target changes.
    val probability = animateIntAsState(
        targetValue = vo.probabilityPercent,
        animationSpec = defaultAnimationSpec(),
    )
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title whatever width is left after the percentage and buttons are
        // measured, so a long title wraps instead of pushing the buttons out of the row.
        Text(
            text = vo.title.text(),
            modifier = Modifier.weight(1f),
            lineHeight = AppTheme.typography.body.lineHeight,
            style = AppTheme.typography.body,
        )
        Text(
            text = PercentFormatter.format(probability.value),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.End,
            lineHeight = AppTheme.typography.body.lineHeight,
            style = AppTheme.typography.body,
        )
        // IntrinsicSize.Min together with weight(1f) on each button makes both buttons the same
        // width, wide enough for the longer label.
        Row(
            modifier = Modifier.width(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The disagree button is declared first, so it sits to the left of the agree button.
            CustomButton(
                "DisagreeButton",
                ButtonStyle.Colored(AppTheme.colors.negative),
                ButtonStyle2.ButtonRole,
                onDisagreeButtonClick,
                Modifier.weight(1f),
                AppTheme.shapes.button,
                0.dp,
            ) {
                Text(text = stringResource(id = R.string.predictions_closed_disagree_button))
            }
            CustomButton(
                "AgreeButton",
                ButtonStyle.Colored(AppTheme.colors.positive),
                ButtonStyle2.ButtonRole,
                onAgreeButtonClick,
                Modifier.weight(1f),
                AppTheme.shapes.button,
                0.dp,
            ) {
                Text(text = stringResource(id = R.string.predictions_closed_agree_button))
            }
        }
    }
}
