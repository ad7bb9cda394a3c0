/*
 * Exposes fragmentPreview, which calls previewContent to pass fragmentContent to AppTheme, so
 * MarketUiScreen is drawn inside the app theme.
 */
package market.screen

import IxmeVo.AppTheme
import app.market.ui.MarketUiScreen
import androidx.compose.runtime.Composable

object MarketFragmentComposables {

    /**
     * Held as a lambda value so it can be passed straight to AppTheme.
     */
    private val fragmentContent: @Composable () -> Unit = {
        drawContent()
    }
    val fragmentPreview: @Composable () -> Unit = {
        previewContent()
    }

    @Composable
    private fun drawContent() {
        MarketUiScreen()
    }

    // Wraps the market content in the app theme
    @Composable
    private fun previewContent() {
        AppTheme(fragmentContent)
    }

}
