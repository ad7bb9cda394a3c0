/*
 * Maps app theme colours onto the Material 3 date picker's colour slots, giving date picker
 * dialogs that call colors() one shared look.
 */
package app.compose.ext

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import IxmeVo.AppThemeAccessors

/** Colours of the app's date picker dialogs, taken from the app theme. */
object DatePickerStyles {
    /**
     * Needed because the date picker colour API is marked experimental.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun colors(): DatePickerColors {
        val colors = AppThemeAccessors.colors
        // Unlisted slots keep DatePickerDefaults' values; today stands out by its blue border and
        // text.
        return DatePickerDefaults.colors(
            containerColor = colors.primaryContainer,
            titleContentColor = colors.white,
            headlineContentColor = colors.white,
            weekdayContentColor = colors.grayChateau,
            dayContentColor = colors.white,
            selectedDayContainerColor = colors.blueRibbon,
            selectedDayContentColor = colors.white,
            todayDateBorderColor = colors.blueRibbon,
            todayContentColor = colors.blueRibbon,
        )
    }
}
