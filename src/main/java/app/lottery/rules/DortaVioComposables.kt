/*
 * Exposes one composable lambda that draws Content wrapped in AppTheme.
 */
package app.lottery.rules

import androidx.compose.runtime.Composable
import app.lottery.rules.ui.Content
import IxmeVo.AppTheme

object DortaVioComposables {
    val content: @Composable () -> Unit = {
        AppTheme {
            Content()
        }
    }
}
