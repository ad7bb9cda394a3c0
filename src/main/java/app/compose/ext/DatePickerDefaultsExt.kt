/*
 * Builds the app's date picker color set by mapping each Material 3 date picker slot onto the app
 * theme palette. It nests the shared text field colors for the date input field. The file-wide
 * opt-in covers the experimental Material 3 date picker API used here.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.ext

import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.runtime.Composable
import IxmeVo.AppTheme

object DatePickerDefaultsExt {
    /**
     * The getter is composable and has no backing field, so every read rebuilds the colors from
     * the current theme, and a theme change shows on the next recomposition.
     */
    val colors: DatePickerColors
        /**
         * Selected days and years share primary with onPrimary content, while today keeps normal
         * day content and is marked only by the outline border. The input field copies the shared
         * text field colors and swaps only the four container colors to inputContainer.
         */
        @Composable
        get() = DatePickerDefaults.colors(
            containerColor = AppTheme.colors.surface,
            titleContentColor = AppTheme.colors.onSurface,
            headlineContentColor = AppTheme.colors.onSurface,
            weekdayContentColor = AppTheme.colors.onSurface,
            navigationContentColor = AppTheme.colors.onSurface,
            yearContentColor = AppTheme.colors.onSurface,
            currentYearContentColor = AppTheme.colors.onSurface,
            selectedYearContentColor = AppTheme.colors.onPrimary,
            selectedYearContainerColor = AppTheme.colors.primary,
            dayContentColor = AppTheme.colors.onSurface,
            disabledDayContentColor = AppTheme.colors.disabled,
            selectedDayContentColor = AppTheme.colors.onPrimary,
            selectedDayContainerColor = AppTheme.colors.primary,
            todayContentColor = AppTheme.colors.onSurface,
            todayDateBorderColor = AppTheme.colors.outline,
            dividerColor = AppTheme.colors.divider,
            dateTextFieldColors = TextFieldDefaultsExt.colors.copy(
                focusedContainerColor = AppTheme.colors.inputContainer,
                unfocusedContainerColor = AppTheme.colors.inputContainer,
                disabledContainerColor = AppTheme.colors.inputContainer,
                errorContainerColor = AppTheme.colors.inputContainer
            )
        )
}
