/*
 * Wraps the turnover tab content in the app theme as a composable lambda.
 */
package app.gardetra

import IxmeVo.AppTheme
import turnovertabs.TurnoverTabs
import androidx.compose.runtime.Composable

internal object TurnoverComposables {
    val renderTurnover: @Composable () -> Unit = {
        AppTheme {
            TurnoverTabs.RenderContent()
        }
    }
}
