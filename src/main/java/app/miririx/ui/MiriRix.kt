/*
 * Draws a two-segment bar comparing disagree and agree counts, with an animated count label under
 * each end. MiriRix turns the two counts into an animated disagree fraction, then gives it and its
 * complement to ProgressBar as row weights. The label composables each animate their own count
 * separately from the bar.
 */
package app.miririx.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.lorremex.trading.R
import app.ui.animation.defaultAnimationSpec
import app.ui.animation.valueSpec
import androidx.compose.ui.res.stringResource
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun MiriRix(vo: MiriRixVO) {
    // Both counts together form the denominator, so the bar splits by share of the total rather
    // than by raw counts.
    val splitVotes = vo.disagreeCount + vo.agreeCount
    // The fraction is animated, so the bars slide to a new split. For example, 30 disagree and 70
    // agree give a target of 30/100 = 0.3.
    val progress by animateFloatAsState(
        targetValue = vo.disagreeCount.toFloat() / splitVotes,
        animationSpec = defaultAnimationSpec()
    )

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.barGap)
        ) {
            // Each segment is drawn only when its weight is above zero, because Compose's weight
            // modifier rejects zero. Leaving out an empty segment also removes the barGap spacing
            // beside it.
            if (progress > 0.0f) {
                ProgressBar(
                    progress = progress,
                    color = AppTheme.colors.primary
                )
            }
            // The agree segment gets the rest of the row, so with progress 0.3 its weight is 0.7.
            if (progress < 1.0f) {
                ProgressBar(
                    progress = 1.0f - progress,
                    color = AppTheme.colors.surface
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = AppTheme.spacing.sectionGap),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Disagree sits at the start of the row and agree at the end, matching the order of
            // the bar segments above.
            DisagreeLabel(vo.disagreeCount)
            AgreeLabel(vo.agreeCount)
        }
    }
}

// One segment of the split bar; its width share is the given progress.
@Composable
private fun RowScope.ProgressBar(progress: Float, color: Color) {
    // Weight shares the row's width among the segments in proportion to their progress values.
    Box(
        Modifier
            .height(8.dp)
            .weight(progress)
            .clip(AppTheme.shapes.bar)
            .background(color)
    )
}

@Composable
private fun AgreeLabel(count: Int) {
    // The count animates between values through valueSpec, separately from the bar's animation.
    val countState by animateIntAsState(
        targetValue = count,
        animationSpec = valueSpec()
    )
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap)) {
        Text(
            text = stringResource(R.string.agreeLabel),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.body
        )
        // The animated count is shown with a percent sign after it.
        Text(
            text = "${countState}%",
            color = AppTheme.colors.positive,
            style = AppTheme.typography.body
        )
    }
}

@Composable
private fun DisagreeLabel(count: Int) {
    val countState by animateIntAsState(
        targetValue = count,
        animationSpec = valueSpec()
    )
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.textGap)) {
        // In the disagree label the number comes before the text, mirroring the agree label on the
        // opposite side.
        Text(
            text = "${countState}%",
            color = AppTheme.colors.negative,
            style = AppTheme.typography.body
        )
        Text(
            text = stringResource(R.string.disagreeLabel),
            color = AppTheme.colors.labelText,
            style = AppTheme.typography.body
        )
    }
}
