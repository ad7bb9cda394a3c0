/*
 * Holds a composable that draws the market history screen wrapped in the app theme.
 */
package app.balance.history

import androidx.compose.runtime.Composable
import historyscreen.MarketHistoryScreen
import IxmeVo.AppTheme

object MarketHistoryComposables {
    val PreviewState: @Composable () -> Unit = {
        AppTheme {
            MarketHistoryScreen()
        }
    }
}
