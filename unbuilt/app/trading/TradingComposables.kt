/*
 * Holds a preview composable that renders TradingScreen inside AppTheme.
 */
package app.trading

import IxmeVo.AppTheme
import tradingscreen.TradingScreen
import androidx.compose.runtime.Composable

object TradingComposables {
    val previewLambda: @Composable () -> Unit = @Composable {
        // contentLambda is read at composition, after object initialization, so its later
        // declaration works.
        AppTheme(contentLambda)
    }

    private val contentLambda: @Composable () -> Unit = @Composable {
        TradingScreen()
    }
}
