/*
 * Declares callbacks for adding, updating or removing an IndicatorChartConfig by integer id.
 */
package gpix5Nine14CvsMzKTEKnv7PAdmno

interface ChartConfigCallback {
    fun addConfig(id: Int, config: IndicatorChartConfig)
    fun updateConfig(id: Int, config: IndicatorChartConfig)
    fun removeConfig(id: Int, config: IndicatorChartConfig)
}
