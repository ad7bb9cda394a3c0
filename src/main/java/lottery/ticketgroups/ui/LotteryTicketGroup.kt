/*
 * Draws one ticket-group row. The group's type picks its title, the ticket count sits at the end,
 * and a click on the row hands the type to the caller.
 */
package lottery.ticketgroups.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import com.lorremex.trading.modules.lottery.LotteryTicketType
import extensions.roundedBackground
import IxmeVo.AppThemeAccessors as AppTheme

/** One group of the user's lottery tickets: its name and how many tickets it holds; a click opens them. */
@Composable
internal fun LotteryTicketGroup(
    model: LotteryTicketGroupVO,
    onClick: (LotteryTicketType) -> Unit,
) {
    // The when has no else, so it compiles only while these three is-checks cover every
    // LotteryTicketType. A new type needs a title here.
    val titleRes = when (model.type) {
        is LotteryTicketType.Activating -> R.string.lottery_tickets_activating
        is LotteryTicketType.Active -> R.string.lottery_tickets_active
        is LotteryTicketType.Deactivated -> R.string.lottery_tickets_deactivated
    }
    // Clickable comes before padding, so the padded area responds to taps too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LotteryTicketGroup")
            .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
            .clickable { onClick(model.type) }
            .padding(AppTheme.dimens.screenPadding),
    ) {
        // The weight takes all remaining width, which pushes the count to the row's end.
        Text(stringResource(titleRes), Modifier.weight(1f), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        // The count is shown as a plain integer.
        Text(model.ticketCount.toString(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }
}
