package com.lorremex.trading.modules.trading.charts

import android.content.Context

object IndicatorChartFactory {
    /**
     * Builds an indicator surface from the config's layout, then copies its series, annotations,
     * y-axis config and legend onto it.
     */
    fun create(
        context: Context,
        config: ChartConfigs.TechnicalIndicatorChartConfig,
    ): AnnotatedChartSurface {
        return AnnotatedChartSurface(
            context = context,
            chartLayoutRes = config.chartLayoutRes,
        ).apply {
            series = config.renderableSeriesList
            annotationsFlow = config.annotationsFlow
            yAxisConfig = config.yAxisConfig
            legend = config.legend
        }
    }
}
