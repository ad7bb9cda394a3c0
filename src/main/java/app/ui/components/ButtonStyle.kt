package app.ui.components

import androidx.compose.runtime.Composable
import app.compose.ext.dimmed
import androidx.compose.ui.graphics.Color as C3X3zaBYiNqnMSdSjO
import IxmeVo.AppThemeAccessors as AppTheme

sealed class ButtonStyle {
    data object Primary : ButtonStyle()

    data object Neutral : ButtonStyle()

    data class Colored(
        val selectedBackgroundColor: C3X3zaBYiNqnMSdSjO,
    ) : ButtonStyle()

    data class Outline(
        val selectedBackgroundColor: C3X3zaBYiNqnMSdSjO,
        val unselectedBackgroundColor: C3X3zaBYiNqnMSdSjO,
        val selectedBorderColor: C3X3zaBYiNqnMSdSjO,
        val unselectedBorderColor: C3X3zaBYiNqnMSdSjO,
    ) : ButtonStyle()

    companion object {
        /**
         * Composable because the defaults read AppTheme colors. Later defaults derive from the
         * first: the unselected background is the selected one dimmed, and the selected border
         * matches the selected background.
         */
        @Composable
        fun outline(
            selectedBackgroundColor: C3X3zaBYiNqnMSdSjO = AppTheme.colors.primary,
            unselectedBackgroundColor: C3X3zaBYiNqnMSdSjO = selectedBackgroundColor.dimmed(),
            selectedBorderColor: C3X3zaBYiNqnMSdSjO = selectedBackgroundColor,
            unselectedBorderColor: C3X3zaBYiNqnMSdSjO = AppTheme.colors.border
        ) = Outline(selectedBackgroundColor, unselectedBackgroundColor, selectedBorderColor, unselectedBorderColor)
    }
}
