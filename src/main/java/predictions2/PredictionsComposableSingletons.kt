package predictions2

import androidx.compose.runtime.Composable
import predictions.ui.PredictionsUiScreen
import IxmeVo.AppTheme

internal object PredictionsComposableSingletons {

    /**
     * Held in a singleton object, so this lambda is created once and reused on every use.
     */
    private val screenContent: @Composable () -> Unit = @Composable { PredictionsUiScreen() }

    // The predictions screen wrapped in the app theme
    val themedContent: @Composable () -> Unit =
        @Composable { AppTheme(screenContent) }
}
