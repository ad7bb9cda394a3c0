/*
 * Supplies the app's standard TextFieldColors built from the theme palette, which the date picker
 * copies for its input field.
 */
package app.compose.ext

import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import IxmeVo.AppTheme

object TextFieldDefaultsExt {

    /**
     * Each read recomputes the set from the current theme, since the getter is composable and
     * stores nothing.
     */
    val colors: TextFieldColors
        /**
         * Indicator colors are transparent in all four states, so fields draw no underline. The
         * error state differs from the normal state only in its leading and trailing icons and its
         * label, keeping the same text, cursor and container colors. Placeholders use the disabled
         * color in every state.
         */
        @Composable
        get() = TextFieldDefaults.colors(
            focusedTextColor = AppTheme.colors.onSurface,
            unfocusedTextColor = AppTheme.colors.onSurface,
            disabledTextColor = AppTheme.colors.disabled,
            errorTextColor = AppTheme.colors.onSurface,
            focusedContainerColor = AppTheme.colors.surface,
            unfocusedContainerColor = AppTheme.colors.surface,
            disabledContainerColor = AppTheme.colors.surface,
            errorContainerColor = AppTheme.colors.surface,
            cursorColor = AppTheme.colors.outline,
            errorCursorColor = AppTheme.colors.outline,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
            errorLeadingIconColor = AppTheme.colors.error,
            errorTrailingIconColor = AppTheme.colors.error,
            focusedLabelColor = AppTheme.colors.focusedLabel,
            unfocusedLabelColor = AppTheme.colors.unfocusedLabel,
            disabledLabelColor = AppTheme.colors.disabled,
            errorLabelColor = AppTheme.colors.errorLabel,
            focusedPlaceholderColor = AppTheme.colors.disabled,
            unfocusedPlaceholderColor = AppTheme.colors.disabled,
            disabledPlaceholderColor = AppTheme.colors.disabled,
            errorPlaceholderColor = AppTheme.colors.disabled,
        )
}
