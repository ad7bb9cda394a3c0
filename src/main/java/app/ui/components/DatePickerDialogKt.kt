/*
 * Shows a Material 3 date picker in a dialog, limited to a millisecond date range and a year
 * range, and reports the chosen date through a callback. A SelectableDates object built from
 * dateRange is handed to the remembered picker state, which the OK button reads when confirming.
 * OK passes the current selection, possibly null, then dismisses; Cancel, the dismiss request and
 * taps on the dialog area only call onDismiss.
 */
package app.ui.components

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.compose.ext.DatePickerStyles
import app.compose.ext.noRippleClickable
import app.datetime.DateRanges
import androidx.compose.material3.TextButton
import kotlin.ranges.IntRange
import kotlin.ranges.LongRange

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomDatePickerDialog(
    selectedDateMillis: Long,
    onDateSelected: (Long?) -> Unit,
    onDismiss: () -> Unit,
    dateRange: LongRange = DateRanges.dateRange(),
    yearRange: IntRange = DateRanges.yearRange(100, 100),
) {
    // Create a SelectableDates object that implements the interface
    val selectableDates = object : SelectableDates {
        override fun isSelectableDate(utcTimeMillis: Long): Boolean {
            // LongRange.contains is inclusive at both ends, so a date whose UTC millis equal
            // dateRange.last is still selectable.
            return dateRange.contains(utcTimeMillis)
        }

        override fun isSelectableYear(year: Int): Boolean {
            // Uses the interface default, leaving years bounded only by yearRange.
            return super.isSelectableYear(year)
        }
    }

    // Initial values are used only when the state is first created, so a later selectedDateMillis
    // does not move the selection.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = selectedDateMillis,
        selectableDates = selectableDates,
        yearRange = yearRange,
    )

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDateSelected(datePickerState.selectedDateMillis)
                    onDismiss()
                },
            ) {
                Text("OK")
            }
        },
        // Clicks on the dialog area dismiss it; the picker below swallows its own clicks
        modifier = Modifier.testTag("DatePicker").wrapContentSize().noRippleClickable(onClick = onDismiss),
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("Cancel")
            }
        },
        colors = DatePickerStyles.colors(),
    )
    {
        DatePickerContent(
            datePickerState,
            Modifier.testTag("DatePicker").noRippleClickable {},
        )
    }
}
