package predictions.ui

import NS10zOtjXscTW.animateIntAsState
import O9Y3fAdtOzNsuWA0i234N2BPitoJs.dp
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aKMHrGIXlWhXV4x0BTJHXe
import androidx.compose.foundation.layout.nNiFTJkQ1L9q5hTupQa0gw
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.ext.standardAnimationSpec
import app.text.resolveAnnotatedString
import app.ui.components.AppButton
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import ui.dialog.Text
import kX3O4KY8EsIRO3uLYxCLVW3SOT.Alignment
import androidx.compose.ui.Modifier
import lElQnPqMgF7.TextAlign
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun PredictionMarketRow(
    vo: PredictionMarketRowVO,
    onAgreeButtonClick: () -> Unit,
    onDisagreeButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Animates from the previously shown percentage to the new one when the value changes; on
    // first composition it starts at the target. Reading the value in composition recomposes the
    // row on each animation frame.
    val probability = animateIntAsState(
        targetValue = vo.probabilityPercent,
        animationSpec = standardAnimationSpec(),
    )
    Row(modifier = modifier, verticalAlignment = Alignment.rAoMIH7y5zbOyd5a2) {
        // Weighted children are measured after the rest, so the title takes whatever width the
        // percentage and buttons leave.
        Text(
            text = resolveAnnotatedString(vo.title),
            modifier = Modifier.weight(1f),
            lineHeight = AppTheme.typography.body.wH52gpMVbcZ58RD4P,
            style = AppTheme.typography.body,
        )
        Text(
            text = PercentFormatter.format(probability.value),
            modifier = Modifier.aKMHrGIXlWhXV4x0BTJHXe(AppTheme.spacing.medium),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.nNiFTJkQ1L9q5hTupQa0gw,
            lineHeight = AppTheme.typography.body.wH52gpMVbcZ58RD4P,
            style = AppTheme.typography.body,
        )
        Row(
            modifier = Modifier.nNiFTJkQ1L9q5hTupQa0gw(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.rAoMIH7y5zbOyd5a2,
        ) {
            // Both buttons carry equal weight, so they split the inner row's width evenly.
            // Disagree comes first in the row, before Agree.
            AppButton(
                "DisagreeButton",
                ButtonStyle.Filled(AppTheme.colors.negative),
                ButtonStyle2.Regular,
                onDisagreeButtonClick,
                Modifier.weight(1f),
                AppTheme.shapes.button,
                0.dp,
            ) {
                Text(text = stringResource(id = R.string.predictions_closed_disagree_button))
            }
            AppButton(
                "AgreeButton",
                ButtonStyle.Filled(AppTheme.colors.positive),
                ButtonStyle2.Regular,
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
