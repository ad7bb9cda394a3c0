package calendarui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import IxmeVo.AppTheme
import calendar.CalendarCardTitle
import com.lorremex.trading.R
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import extensions.roundedBackground

/**
 * Written because no file holds it: a calendar entry's card, the first commit's [CalendarCardTitle]
 * (its currency's flag or its post's picture, title and time) over its high volatility mark and
 * assets; a tap hands its id on.
 */
@Composable
fun CalendarContentCard(
    item: CalendarListItem.ContentCard,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier
            .fillMaxWidth()
            .testTag("CalendarCard")
            .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
            .clickable { onClick(item.id) }
            .padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        CalendarCardTitle(item)
        if (item.isHighVolatility) {
            Text(stringResource(R.string.calendar_high_volatility), style = AppTheme.typography.label, color = AppTheme.colors.negative)
        }
        if (item.assetNames.isNotEmpty()) {
            Text(item.assetNames.joinToString(", "), style = AppTheme.typography.label, color = AppTheme.colors.textSecondary)
        }
    }
}

/** Written because no file holds it: the header of a calendar list's day. */
@Composable
fun CalendarDateHeader(
    dateLabel: String,
    modifier: Modifier = Modifier,
) {
    Text(
        dateLabel,
        modifier
            .fillMaxWidth()
            .testTag("CalendarDateHeader")
            .roundedBackground(0.dp, AppTheme.colors.background)
            .padding(vertical = AppTheme.dimens.itemSpacing),
        style = AppTheme.typography.subtitle,
        color = AppTheme.colors.textPrimary,
    )
}
