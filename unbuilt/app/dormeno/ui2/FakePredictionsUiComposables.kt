/*
 * Exposes two composable lambdas for the fake predictions screen. One draws a piggy-bank image
 * tinted with the theme accent color. The other renders the fixed DormeNoAssets.predictionsState
 * at full width and sends its events to a handler that ignores them.
 */
package app.dormeno.ui2

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lorremex.trading.data.types.PredictionEvent
import app.resources.R
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.image.AssetImage
import app.ui.res.painterResource

object FakePredictionsUiComposables {

    val fakePredictionsScreenLambda1: @Composable () -> Unit = {
        renderPredictionImage()
    }

    val fakePredictionsScreenLambda2: @Composable () -> Unit = {
        renderPredictionsScreen()
    }

    @Composable
    private fun renderPredictionImage() {
        // With contentDescription set to null, accessibility services get no label for this image.
        AssetImage(
            painter = painterResource(R.drawable.IMG_PIGGY_BANK),
            contentDescription = null,
            tint = AppTheme.colors.accent,
        )
    }
    
    @Composable
    private fun renderPredictionsScreen() {
        FakePredictionsContentEntry(
            state = DormeNoAssets.predictionsState,
            onEvent = ::consumeEvent,
            modifier = Modifier
                .fillMaxWidth()
        )
    }

    /**
     * Every PredictionEvent from the content ends here and is dropped, so nothing feeds new state
     * back to the screen.
     */
    private fun consumeEvent(event: PredictionEvent) {
        // No interactions.
    }

}
