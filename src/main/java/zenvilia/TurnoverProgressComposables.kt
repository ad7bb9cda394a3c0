/*
 * Draws a level card: a header row with a status-colored level badge, the title and an optional
 * prize fund, followed by a progress block that is either a turnover bar with a "current / target"
 * label or a turnover-share breakdown with a prize share line. levelCard is the only public entry
 * point; it passes the card's progress to animatedProgress, which picks the layout from the
 * progress kind. Numbers reach the screen only through the three caller-supplied formatters. The
 * current turnover, the share and the prize share are animated before formatting, so the
 * formatters also run on intermediate values during a transition. The prize fund instead arrives
 * as an already formatted string.
 */
package zenvilia

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.animateLongAsState
import app.ui.animation.defaultAnimationSpec
import app.ui.animation.easedAnimationSpec
import app.ui.components.Divider
import app.ui.components.IconCenterInside
import components.LabeledProgressBar
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.text.text
import app.zaltaro.ZenviLiaLevelCardVO
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Lays out one card: the level badge, then the title, which takes whatever width is left, then the
 * prize fund only when the card has one. The progress block goes below the row and may be absent.
 */
@Composable
fun levelCard(
    vo: ZenviLiaLevelCardVO,
    mapTurnover: (Long) -> String,
    mapPrizeShare: (Long) -> String,
    mapPercent: (Float) -> String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(AppTheme.colors.cardBackground, AppTheme.shapes.card)
            .padding(AppTheme.spacing.content),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            levelIcon(vo.level, vo.status)
            Text(
                text = vo.title.text(),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title,
            )
            // Without a prize fund, the weighted title simply extends to the end of the row.
            if (vo.prizeFund != null) {
                prizeFund(vo.prizeFund)
            }
        }
        animatedProgress(vo.progress, mapTurnover, mapPrizeShare, mapPercent)
    }
}

@Composable
private fun levelIcon(
    preview: ZenviLiaLevelCardVO.Level,
    status: ZenviLiaLevelCardVO.Status2,
    modifier: Modifier = Modifier,
) {
    // Every level except a future one is shown as reached.
    val isReached = status != ZenviLiaLevelCardVO.Status2.FUTURE
    // Only the background color is animated; the content color below switches at once when the
    // status moves into or out of FUTURE.
    val backgroundColor = if (isReached) {
        AppTheme.colors.accent
    } else {
        AppTheme.colors.backgroundSecondary
    }
    val contentColor = if (isReached) {
        AppTheme.colors.onAccent
    } else {
        AppTheme.colors.onBackgroundSecondary
    }
    Box(
        modifier = modifier
            .size(AppTheme.iconSizes.level)
            .background(animateColorAsState(backgroundColor).value, AppTheme.shapes.icon),
    ) {
        // The level is drawn either as a drawable resource or as its text value, both centered and
        // tinted with the status content color.
        when (preview) {
            is ZenviLiaLevelCardVO.Level.Icon -> {
                IconCenterInside(painterResource(preview.res), Modifier.align(Alignment.Center), contentColor)
            }
            is ZenviLiaLevelCardVO.Level.Text -> {
                // Setting the line height to the font size drops extra line spacing, so the
                // centered number's box is no taller than its font size.
                Text(
                    text = preview.value,
                    modifier = Modifier.align(Alignment.Center),
                    color = contentColor,
                    lineHeight = AppTheme.typography.levelNumber.fontSize,
                    style = AppTheme.typography.levelNumber,
                )
            }
        }
        // Badge in the corner of a finished level.
        AnimatedVisibility(
            visible = status == ZenviLiaLevelCardVO.Status2.FINISHED,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(AppTheme.spacing.small, -AppTheme.spacing.small),
            enter = scaleIn(),
            exit = scaleOut(),
        ) {
            // The offset moves the check mark right and up by the same small spacing, so it
            // overhangs the top-end corner; it scales in and out as the status enters or leaves
            // FINISHED.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                tint = AppTheme.colors.accent,
            )
        }
    }
}

/**
 * Shows either the turnover progress bar or the turnover share details, depending on the kind of [progress].
 */
@Composable
private fun animatedProgress(
    progress: ZenviLiaLevelCardVO.Progress?,
    mapTurnover: (Long) -> String,
    mapPrizeShare: (Long) -> String,
    mapPercent: (Float) -> String,
) {
    // The enter and exit transitions grow and shrink the block from its top edge, so the header
    // row stays in place while the card's height changes.
    AnimatedVisibilityByState(
        progress,
        enter = expandVertically(expandFrom = Alignment.Top),
        exit = shrinkVertically(shrinkTowards = Alignment.Top),
    ) { vo ->
        when (vo) {
            is ZenviLiaLevelCardVO.Progress.Turnover -> LabeledProgressBar(
                vo.progress,
                Modifier
                    .fillMaxWidth()
                    .padding(top = AppTheme.spacing.small),
                label = turnoverProgressLabel(vo, mapTurnover),
            )
            is ZenviLiaLevelCardVO.Progress.TurnoverShare -> turnoverShareProgress(vo, mapPrizeShare, mapPercent)
        }
    }
}

@Composable
private fun turnoverProgressLabel(
    progress: ZenviLiaLevelCardVO.Progress.Turnover,
    mapTurnover: (Long) -> String,
): String {
    // Linear easing makes the count advance at a steady rate. For example, going from 1000 to
    // 2000, the label passes through values such as mapTurnover(1500) / mapTurnover(2000); the
    // target itself is never animated.
    val current by animateLongAsState(progress.currentTurnover, easedAnimationSpec(LinearEasing))
    // The label is reformatted only when the animated current value, the target or the formatter
    // changes, so each animation step produces one new string. The target is formatted inside the
    // same block.
    return remember(current, progress.targetTurnover, mapTurnover) {
        "${mapTurnover(current)} / ${mapTurnover(progress.targetTurnover)}"
    }
}

@Composable
private fun turnoverShareProgress(
    progress: ZenviLiaLevelCardVO.Progress.TurnoverShare,
    mapPrizeShare: (Long) -> String,
    mapPercent: (Float) -> String,
) {
    Column(
        modifier = Modifier.padding(top = AppTheme.spacing.content),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        // The share is animated once here and used for the bar and both percentages, so all three
        // move in step during a change.
        val share by animateFloatAsState(progress.progress, defaultAnimationSpec())
        // The empty drawStopIndicator lambda draws nothing at the track's end, leaving only the
        // round-capped bar, the gap and the track.
        LinearProgressIndicator(
            progress = { share },
            modifier = Modifier
                .fillMaxWidth()
                .height(AppTheme.sizes.progressBarHeight),
            color = AppTheme.colors.accent,
            trackColor = AppTheme.colors.progressTrack,
            strokeCap = StrokeCap.Round,
            gapSize = AppTheme.spacing.progressGap,
            drawStopIndicator = {},
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.items),
        ) {
            // Remaining is derived from the animated share, so the two percentages always add up
            // to one: a share of 0.25 sends 0.25 and 0.75 to mapPercent. Nothing here clamps the
            // value, so both stay within 0..1 only when progress does.
            val remaining = 1f - share
            Text(
                text = mapPercent(share),
                style = AppTheme.typography.caption,
            )
            // The two labels have equal weight and split the width left over after both
            // percentages. The end alignment of the second label pushes it against the right-hand
            // percentage.
            Text(
                text = stringResource(R.string.turnover_share),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.caption,
            )
            Text(
                text = stringResource(R.string.turnover_share_rest),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption,
            )
            Text(
                text = mapPercent(remaining),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption,
            )
        }
        Divider(Modifier.fillMaxWidth())
        // prizeShare emits its heading and row directly into this column, so they take its small
        // spacing and appear after the divider.
        prizeShare(progress, mapPrizeShare)
    }
}

@Composable
private fun prizeShare(
    progress: ZenviLiaLevelCardVO.Progress.TurnoverShare,
    mapPrizeShare: (Long) -> String,
) {
    Text(
        text = stringResource(R.string.prize_share),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.emphasized,
    )
    // The rounded row holds a weighted label and the amount, which keeps its natural width at the
    // end of the row.
    Row(
        modifier = Modifier
            .background(AppTheme.colors.backgroundSecondary, RoundedCornerShape(10.dp))
            .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.small),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.items),
    ) {
        Text(
            text = stringResource(R.string.prize_share_label),
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.caption,
        )
        // The prize share animates with the default spec, and the formatter runs on every
        // intermediate value.
        val animatedPrizeShare by animateLongAsState(progress.prizeShare, defaultAnimationSpec())
        Text(
            text = mapPrizeShare(animatedPrizeShare),
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * Takes an already formatted amount, unlike the progress values. It stacks a caption above the
 * amount and the prize icon, right-aligned so the group sits at the end of the header row.
 */
@Composable
private fun prizeFund(
    amount: String,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.End,
    ) {
        Text(
            text = stringResource(R.string.prize_fund),
            style = AppTheme.typography.caption,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.items),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = amount,
                color = AppTheme.colors.prizeAmount,
                style = AppTheme.typography.emphasized,
            )
            IconCenterInside(
                painterResource(R.drawable.ic_prize),
                color = AppTheme.colors.prizeIcon,
            )
        }
    }
}
