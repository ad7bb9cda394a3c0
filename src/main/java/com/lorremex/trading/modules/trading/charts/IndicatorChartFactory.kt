/*
 * Builds the surface for one indicator, taking its height from the config at construction, then
 * applying series, annotations, y axis settings and legend in the same order updateIndicator does.
 */
package com.lorremex.trading.modules.trading.charts

import android.content.Context
import gpix5Nine14CvsMzKTEKnv7PAdmno.TechnicalIndicatorChartConfig

internal object IndicatorChartFactory {
    fun create(
        context: Context,
        config: TechnicalIndicatorChartConfig,
    ): AnnotatedChartSurface {
        return AnnotatedChartSurface(
            context = context,
            surfaceHeightRes = config.surfaceHeightRes,
        ).apply {
            setSeries(config.renderableSeriesList)
            annotationsFlow = config.annotationsFlow
            applyAxisConfig(config.yAxisConfig)
            setLegend(config.legend)
        }
    }
}
