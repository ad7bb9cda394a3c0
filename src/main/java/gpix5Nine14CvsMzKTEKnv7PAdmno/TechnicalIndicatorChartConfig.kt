/*
 * Bundles one technical-indicator chart's series, legend, annotation stream, y-axis settings and
 * surface height, defaulting to no annotations and the bottom chart height.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

import app.R
import com.scichart.charting.visuals.annotations.IAnnotation
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.chart.legend.LegendVo

data class TechnicalIndicatorChartConfig(
    val renderableSeriesList: List<BaseRenderableSeries>,
    val annotationsFlow: Flow<List<IAnnotation>> = flowOf(emptyList()),
    val legend: LegendVo,
    val yAxisConfig: AxisConfig = AxisConfig(),
    val surfaceHeightRes: Int = R.dimen.bottom_chart_height,
) : IndicatorChartConfig {
    /**
     * Declared in the body, so it is the same for every instance and is left out of equals and
     * copy.
     */
    override val type = AxisLabelMode.TECHNICAL
}
