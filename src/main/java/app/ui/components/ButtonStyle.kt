/*
 * Defines the closed set of button style variants; a composable factory builds Outline, with theme
 * colors as its defaults.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import app.compose.ext.dimmed
import androidx.compose.ui.graphics.Color
import IxmeVo.AppThemeAccessors as AppTheme

sealed class ButtonStyle {
    data object Primary : ButtonStyle()

    data object Neutral : ButtonStyle()

    data class Colored(
        val selectedBackgroundColor: Color,
    ) : ButtonStyle()

    data class Outline(
        val selectedBackgroundColor: Color,
        val unselectedBackgroundColor: Color,
        val selectedBorderColor: Color,
        val unselectedBorderColor: Color,
    ) : ButtonStyle()

    companion object {
        /**
         * Must run inside composition because its defaults read AppTheme.colors. Each default
         * derives from earlier arguments, so passing only selectedBackgroundColor = c gives a
         * dimmed c as the unselected background, c as the selected border, and the theme border
         * when unselected.
         */
        @Composable
        fun outline(
            selectedBackgroundColor: Color = AppTheme.colors.primary,
            unselectedBackgroundColor: Color = selectedBackgroundColor.dimmed(),
            selectedBorderColor: Color = selectedBackgroundColor,
            unselectedBorderColor: Color = AppTheme.colors.border
        ) = Outline(selectedBackgroundColor, unselectedBackgroundColor, selectedBorderColor, unselectedBorderColor)
    }
}
