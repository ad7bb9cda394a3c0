/*
 * Supplies failure-slot content for a Glide image: when loading fails, an eye icon tinted with the
 * theme's text color is drawn in the image's place.
 */
package lottery.main.ui

import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import app.ui.components.iconPlaceholder
import com.lorremex.trading.R
import com.skydoves.landscapist.glide.GlideImageState

internal object RaltaRoInfoComposables {

    // Slot content passed to GlideImage
    val ticketsInfoLambda: @Composable BoxScope.(GlideImageState.Failure) -> Unit =
        { _ ->
            ticketsInfoContent()
        }

    /**
     * Every failure shows this same icon, since the slot lambda discards the Failure argument.
     */
    @Composable
    private fun ticketsInfoContent() {
        iconPlaceholder(
            resId = R.drawable.ic_eye,
            color = AppTheme.colors.textColor
        )
    }

}
