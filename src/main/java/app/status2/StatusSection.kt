/*
 * Renders a status section: a glow-and-icon header, a tappable status title, an optional unlock
 * button, expired statuses, deposit progress and a list of info items. StatusSection wraps the
 * content in AnimatedContent keyed by the status title, so only a title change crossfades the
 * whole section. Clicks are routed through the callbacks passed in. Title taps and expired-status
 * taps are wrapped into InfoClick events with a fixed type string before reaching onInfoClick,
 * while deposit clicks pass their Progress straight through.
 */
package app.status2

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.animation.appTween
import app.status.mapper.ProfileStatusEvent.InfoClick
import app.text.text
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.StatusInfoImportant
import app.ui.StatusInfoNote
import app.ui.StatusInfoText
import app.ui.StatusInfoTitle
import app.ui.UiModel
import app.ui.components.Divider
import app.ui.components.IconCenterInside

/**
 * Public entry point. animateContentSize smooths height changes when the next VO lays out taller
 * or shorter.
 */
@Composable
fun StatusSection(
    vo: StatusSectionVO,
    mapBalance: (Long) -> String,
    onDepositClick: (StatusSectionVO.Progress) -> Unit,
    onInfoClick: (InfoClick) -> Unit,
    onUnlockClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // contentKey makes AnimatedContent treat two VOs with the same statusTitle as the same
    // content. A new balance under the same title recomposes in place with no fade, and a
    // different title fades the new content in over 120 ms while the old one fades out with the
    // default appTween.
    AnimatedContent(
        targetState = vo,
        modifier = modifier.animateContentSize(),
        transitionSpec = { fadeIn(appTween(durationMillis = 120)) togetherWith fadeOut(appTween()) },
        contentKey = StatusSectionVO::statusTitle,
    ) { currentVO ->
        StatusSectionContent(
            vo = currentVO,
            mapBalance = mapBalance,
            onDepositClick = onDepositClick,
            onInfoClick = onInfoClick,
            onUnlockClick = onUnlockClick,
        )
    }
}

/**
 * Lays out the section top to bottom in a fixed order. The header sits outside the padded inner
 * column so the glow spans the full width.
 */
@Composable
private fun StatusSectionContent(
    vo: StatusSectionVO,
    mapBalance: (Long) -> String,
    onDepositClick: (StatusSectionVO.Progress) -> Unit,
    onInfoClick: (InfoClick) -> Unit,
    onUnlockClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        StatusIconHeader(vo, Modifier.fillMaxWidth())
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium)
                .padding(top = AppTheme.spacing.large),
        ) {
            // The title row reports only (title, text), and this lambda turns that into a
            // "premium" InfoClick.
            StatusTitleWithInfo(
                vo,
                mapBalance,
                { title, text -> emitPremiumEvent(onInfoClick, title, text) },
                Modifier.align(Alignment.CenterHorizontally)
            )
            // The unlock button takes vertical space only when the flag is set, so the sections
            // below shift up when it is hidden.
            if (vo.isUnlockBannerVisible) {
                UnlockStatusButton(onUnlockClick, Modifier.padding(vertical = AppTheme.spacing.medium))
            }
            // Same wrapping as the title, but tagged "expired_statuses" so the receiver can tell
            // the two sources apart.
            ExpiredStatuses(vo) { title, text -> emitExpiredStatusEvent(onInfoClick, title, text) }
            StatusDeposit(
                vo,
                mapBalance,
                onDepositClick,
                onInfoClick,
                Modifier.padding(vertical = AppTheme.spacing.small)
            )
            StatusInfo(vo.statusInfoVOs, onInfoClick)
        }
    }
}

/**
 * The row is clickable whenever statusInfo is non-null. getText yields text only for Premium, so
 * tapping a non-Premium info shows the icon but notifyIfNotNull emits nothing.
 */
@Composable
private fun StatusTitleWithInfo(
    vo: StatusSectionVO,
    mapBalance: (Long) -> String,
    onInfoClick: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(R.string.status_conditions_title)
    // getText calls stringResource, which must run during composition, so the text is built here
    // rather than inside the click lambda.
    val text = getText(vo.statusInfo, mapBalance)

    // clip comes before clickable so the ripple is bounded by the small shape. Padding after
    // clickable keeps the padded area inside the touch target.
    Row(
        modifier = modifier
            .testTag("StatusNameText")
            .clip(AppTheme.shapes.small)
            .clickable(enabled = vo.statusInfo != null) {
                notifyIfNotNull(text, onInfoClick, title)
            }
            .padding(horizontal = AppTheme.spacing.small, vertical = AppTheme.spacing.extraSmall),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = vo.statusTitle.text(),
            lineHeight = AppTheme.typography.headline.lineHeight,
            style = AppTheme.typography.headline,
        )
        if (vo.statusInfo != null) { // Show info icon if available
            IconCenterInside(
                painterResource(R.drawable.ic_info),
                color = AppTheme.colors.iconSecondary,
            )
        }
    }
}

/**
 * Box children draw in order, all aligned bottom-center. The 80 dp cropped glow is lifted by small
 * spacing, and a 32 dp background strip with rounded top corners covers its lower edge. The status
 * icon is drawn last, on top of both.
 */
@Composable
private fun StatusIconHeader(vo: StatusSectionVO, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomCenter,
    ) {
        Image(
            painter = painterResource(vo.statusGlowRes),
            contentDescription = null,
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.small)
                .fillMaxWidth()
                .height(80.dp),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .background(
                    AppTheme.colors.background,
                    RoundedCornerShape(topStart = AppTheme.corners.large, topEnd = AppTheme.corners.large)
                )
        )
        Image(
            painter = painterResource(vo.statusIconRes),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.sizes.statusIcon),
        )
    }
}

/**
 * Draws a centred header, then each item with spacing that depends on its type and on the type of
 * the item that follows.
 */
@Composable
private fun StatusInfo(
    items: List<UiModel>,
    onInfoClick: (InfoClick) -> Unit,
) {
    Text(
        text = stringResource(R.string.status_info_header),
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AppTheme.spacing.medium, bottom = AppTheme.spacing.small),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.subtitle,
    )
    // getOrNull gives null for the last item, so no divider or spacer follows it. For example,
    // [Common, Common, Important] gives a divider after the first Common only, a spacer after the
    // second Common because Important differs, and nothing after Important.
    items.forEachIndexed { index, item ->
        val next = items.getOrNull(index + 1)
        when (item) {
            is UiModel.TopFeatures -> {
                StatusInfoTitle(item, Modifier.padding(top = AppTheme.spacing.small))
            }

            is UiModel.Important -> {
                StatusInfoImportant(
                    item,
                    onInfoClick,
                    Modifier
                        .padding(top = AppTheme.spacing.small)
                        .background(AppTheme.colors.surface, AppTheme.shapes.medium)
                        .padding(vertical = AppTheme.spacing.medium)
                        .padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.large)
                )
            }

            is UiModel.Common -> {
                StatusInfoText(item, Modifier.padding(top = AppTheme.spacing.medium))
                // Consecutive text items are separated by a divider
                if (next is UiModel.Common) {
                    Divider(
                        Modifier
                            .fillMaxWidth()
                            .padding(top = AppTheme.spacing.medium)
                    )
                }
            }

            is UiModel.Advantage -> {
                StatusInfoNote(item, Modifier.padding(top = AppTheme.spacing.extraLarge))
            }
        }
        // Extra space between groups of different item types
        if (next != null && next.javaClass != item.javaClass) {
            Spacer(Modifier.size(AppTheme.spacing.medium))
        }
    }
}

// Numbered list of the progress conditions, or null when there is no progress
@Composable
private fun getText(e: StatusSectionVO.StatusInfo?, mapBalance: (Long) -> String): String? {
    // Any non-Premium info, including null, yields no text. For Premium the four condition strings
    // become "1. …" to "4. …", joined by blank lines. The status name fills both the cashback line
    // and the expiration line.
    if (e !is StatusSectionVO.StatusInfo.Premium) return null
    val statusName = e.statusTitle.text()
    return listOf(
        stringResource(R.string.status_progress_cashback, statusName, e.monthlyCashbackPercent),
        stringResource(R.string.status_progress_deposit, mapBalance(e.depositAmount)),
        stringResource(R.string.status_progress_keep),
        stringResource(R.string.status_progress_expiration, statusName),
    ).mapIndexed { i, s ->
        "${i + 1}. $s"
    }.joinToString("\n\n")
}

/**
 * Does nothing when text is null, so a click on a row without condition text is dropped.
 */
private fun notifyIfNotNull(
    text: String?,
    onClick: (String, String) -> Unit,
    title: String
) {
    text?.let { onClick(title, it) }
}

/**
 * The type string "premium" is fixed here, and title and text are passed through unchanged.
 */
private fun emitPremiumEvent(
    onClick: (InfoClick) -> Unit,
    title: String,
    text: String
) {
    onClick(InfoClick("premium", title, text))
}

/**
 * Same as the premium event but tagged "expired_statuses".
 */
private fun emitExpiredStatusEvent(
    onClick: (InfoClick) -> Unit,
    title: String,
    text: String
) {
    onClick(InfoClick("expired_statuses", title, text))
}
