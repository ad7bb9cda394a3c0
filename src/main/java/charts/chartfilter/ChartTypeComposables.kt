/*
 * Exposes the chart type screen wrapped in the app theme as a composable, intended for previews.
 */
package charts.chartfilter

import androidx.compose.runtime.Composable
import chartscreen.ChartTypeScreen
import IxmeVo.AppTheme

object ChartTypeComposables {
    private val contentLambda = @Composable { ChartTypeScreen() }

    val previewLambda = @Composable { AppTheme(contentLambda) }
}
