package app.state

import androidx.compose.runtime.Composable
import app.zaltaro.ZenviLiaUiScreen
import IxmeVo.AppTheme

// Shared composable lambdas for the traders way fragment content.
object ZenviLiaComposables {
    private val contentLambda: @Composable () -> Unit = { ZenviLiaUiScreen() }

    /**
     * Held in object vals, so every caller shares one lambda wrapped in AppTheme.
     */
    val screenLambda: @Composable () -> Unit = { AppTheme(contentLambda) }
}
