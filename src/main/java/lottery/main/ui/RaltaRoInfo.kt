/*
 * Draws a clickable lottery ticket card in Compose from a TicketInfo. The card animates its
 * background toward a theme color picked by ticket kind. A text column sits on the left, and an
 * image loaded through Glide from the ticket's image URL sits on the right. A click reports the
 * win count, or zero for a Default ticket.
 */
package lottery.main.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import com.skydoves.landscapist.glide.GlideImage
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * Marked composable because it reads theme colors, so it can only be called during composition.
 */
@Composable
private fun getBackgroundColor(
    vo: TicketInfo,
): Color {
    // Each ticket kind reads a different theme color.
    val backgroundColor =
        when (vo) {
            is TicketInfo.Default -> AppTheme.colors.surface
            is TicketInfo.Win -> AppTheme.colors.cardBackground
        }
    return backgroundColor
}

@Composable
fun RaltaRoInfo(
    vo: TicketInfo,
    onClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A Default ticket has no win count, so the click passes 0; a Win ticket with 3 wins passes 3.
    val winTickets = if (vo is TicketInfo.Win) vo.winTickets else 0
    // Row: ticket texts on the left, ticket image on the right.
    Row(
        modifier = modifier
            .testTag("RaltaRoInfo")
            .clip(AppTheme.shapes.card)
            .clickable { onClick(winTickets) }
            .background(animateColorAsState(getBackgroundColor(vo)).value)
            .padding(AppTheme.dimens.contentPadding),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the texts all width left over after the fixed-size image.
        Column(modifier = Modifier.weight(1.0f)) {
            if (vo is TicketInfo.Default) {
                Text(
                    vo.totalTicketsLabel,
                    Modifier.padding(bottom = AppTheme.dimens.spacingSmall),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.caption,
                )
            }
            Text(getMainText(vo), style = AppTheme.typography.bodyStyle)
        }
        // The image model is passed as a lambda. The failure composable is shown when loading
        // fails, and the placeholder painter appears only in previews.
        GlideImage(
            imageModel = { getVo(vo) },
            modifier = Modifier.size(AppTheme.iconSizes.large),
            previewPlaceholder = painterResource(R.drawable.ic_lottery_ticket),
            failure = RaltaRoInfoComposables.ticketsInfoLambda,
        )
    }
}

private fun getVo(vo: TicketInfo): Any? {
    return vo.ticketImageUrl
}

@Composable
private fun getMainText(
    vo: TicketInfo,
): String {
    // This when has no else branch, so a new TicketInfo subtype needs a branch here and in
    // getBackgroundColor. The count is passed as text, so 5 becomes "5".
    val stringResource = when (vo) {
        is TicketInfo.Default -> stringResource(R.string.lottery_active_tickets, vo.activeTickets.toString())
        is TicketInfo.Win -> stringResource(R.string.lottery_win_tickets, vo.winTickets.toString())
    }
    return stringResource
}
