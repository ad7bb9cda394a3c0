package lottery.main.ui

import assets.ElleLor
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.foundation.layout.BoxScope as gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable
import app.ui.components.IconPlaceholder

internal object RaltaRoInfoComposables {

    // Slot content passed to GlideImage
    val ticketsInfoLambda: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ElleLor.Image) -> Unit =
        { _ ->
            ticketsInfoContent()
        }

    /**
     * The image argument is ignored, so every image state shows the same eye icon, tinted with the
     * theme's text colour.
     */
    @Composable
    private fun ticketsInfoContent() {
        IconPlaceholder(
            resId = ui.resources.R.drawable.ic_eye,
            tint = AppTheme.colors.textColor
        )
    }

}
