/*
 * Compose pieces of the economic calendar screen: two filter switches, a date range whose ends
 * open a date picker, a horizontal row of selectable days, and an empty-state card. Only
 * EconomicDateRange keeps state of its own, namely which end is being picked. All other values,
 * such as the filter flags, the dates and the selected day, arrive as parameters and leave through
 * callbacks. So the caller owns them and must pass the new values back for the UI to change.
 * StickyOffset just pairs an offset with a size, both zero by default.
 */
package bridavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import IxmeVo.AppTheme
import app.ui.components.CustomDatePickerDialog
import com.lorremex.trading.R
import extensions.roundedBackground
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarDayItem
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.DatePickerSettings
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.DayItems
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Locale

/** Written because no file holds it: where the sticky date header lies (pixels), for the range chip. */
internal data class StickyOffset(val offset: Int = 0, val size: Int = 0)

/** Written because no file holds it: the two switches of the economic calendar, each with its info. */
@Composable
internal fun EconomicFilters(
    isImportantOnly: Boolean,
    isEventsOnChart: Boolean,
    onImportantOnlyCheckedChange: (Boolean) -> Unit,
    onEventsOnChartCheckedChange: (Boolean) -> Unit,
    onImportantOnlyInfoClick: () -> Unit,
    onEventsOnChartInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Both filters share one row layout; the tag strings let UI tests find each switch.
     */
    Column(modifier.fillMaxWidth()) {
        FilterRow(R.string.calendar_important_only, "ImportantOnly", isImportantOnly, onImportantOnlyCheckedChange, onImportantOnlyInfoClick)
        FilterRow(R.string.calendar_events_on_chart, "EventsOnChart", isEventsOnChart, onEventsOnChartCheckedChange, onEventsOnChartInfoClick)
    }
}

@Composable
private fun FilterRow(title: Int, tag: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, onInfoClick: () -> Unit) {
    // The title takes the leftover width through weight(1f), which pushes the switch to the row's
    // end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A tap on the title calls the info callback, not the toggle; only the switch reports a
        // new value.
        Text(
            stringResource(title),
            Modifier.weight(1f).clickable(onClick = onInfoClick),
            color = AppTheme.colors.textPrimary,
        )
        // The switch is controlled: it shows checked as passed and only reports taps, so it flips
        // only when the caller passes the new value back.
        Switch(checked, onCheckedChange, Modifier.testTag(tag))
    }
}

/**
 * Written because no file holds it: the range's two ends; a tap on either opens the date picker
 * within the days that [settings] allow.
 */
@Composable
internal fun EconomicDateRange(
    dateFrom: String,
    dateTo: String,
    settings: DatePickerSettings,
    onSelectedDateFrom: (LocalDate) -> Unit,
    onSelectedDateTo: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Three states: null shows no dialog, true means the start date is being picked and false the
    // end date; remember keeps it across recompositions.
    var picking by remember { mutableStateOf<Boolean?>(null) }
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing)) {
        // Both ends get weight(1f), so they split the row's width equally.
        RangeEnd(R.string.calendar_date_from, dateFrom, Modifier.weight(1f)) { picking = true }
        RangeEnd(R.string.calendar_date_to, dateTo, Modifier.weight(1f)) { picking = false }
    }
    // The dialog exists only while picking is non-null; onDismiss sets it back to null, which
    // removes it. Its initial day comes from settings, not from the dateFrom or dateTo strings. A
    // null selection is ignored, and a UTC conversion makes a millis value of 86400000 always give
    // 1970-01-02, whatever the device's zone.
    picking?.let { isFrom ->
        CustomDatePickerDialog(
            selectedDateMillis = if (isFrom) settings.initialSelectedDateFromMs else settings.initialSelectedDateToMs,
            onDateSelected = { millis ->
                // The picker's days are UTC midnights.
                millis?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                    ?.let { if (isFrom) onSelectedDateFrom(it) else onSelectedDateTo(it) }
            },
            onDismiss = { picking = null },
            dateRange = settings.allowedDayRange,
            yearRange = settings.allowedYearRange,
        )
    }
}

@Composable
private fun RangeEnd(label: Int, date: String, modifier: Modifier, onClick: () -> Unit) {
    // The background is drawn before clickable and padding, so the rounded box, padding included,
    // is the tap area.
    Column(
        modifier
            .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
            .clickable(onClick = onClick)
            .padding(AppTheme.dimens.itemSpacing),
    ) {
        Text(stringResource(label), style = AppTheme.typography.label, color = AppTheme.colors.textSecondary)
        Text(date, color = AppTheme.colors.textPrimary)
    }
}

/** Written because no file holds it: the range's days, the selected one marked; a tap selects a day. */
@Composable
internal fun DaysRow(
    days: DayItems,
    onDayItemClick: (CalendarDayItem) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    LazyRow(
        modifier.fillMaxWidth(),
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // A day is marked selected by equality with days.selectedItem; if no item equals it, none
        // is marked.
        items(days.items) { day ->
            val selected = day == days.selectedItem
            // The test tag changes with the selection, so tests can find the selected day.
            Column(
                Modifier
                    .testTag(if (selected) "SelectedDay" else "Day")
                    .roundedBackground(AppTheme.dimens.itemSpacing, if (selected) AppTheme.colors.accent else AppTheme.colors.surface)
                    .clickable { onDayItemClick(day) }
                    .padding(AppTheme.dimens.itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The weekday's short name follows the device's default locale, for example "Mon"
                // in English.
                Text(day.date.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault()), style = AppTheme.typography.label, color = AppTheme.colors.textSecondary)
                Text(day.date.dayOfMonth.toString(), color = AppTheme.colors.textPrimary)
            }
        }
    }
}

/** Written because no file holds it: the card shown when the range has no events. */
@Composable
internal fun EconomicEmptyCard(modifier: Modifier = Modifier) {
    // The first padding insets the card from the screen edges before its background is drawn; the
    // second spaces the text inside the card.
    Text(
        stringResource(R.string.calendar_empty),
        modifier
            .fillMaxWidth()
            .padding(horizontal = AppTheme.dimens.screenPadding)
            .roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface)
            .padding(AppTheme.dimens.screenPadding),
        color = AppTheme.colors.textSecondary,
    )
}
