package palette

import com.scichart.charting.model.dataSeries.XyDataSeries
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries
import com.scichart.charting.visuals.renderableSeries.paletteProviders.PaletteProviderBase

/**
 * Colours each point of the series that it is attached to from the point's y value: on every
 * update, getColorForValue is asked once per point, oldest first, and [colors] holds the answers.
 */
abstract class PaletteProvider<T : BaseRenderableSeries>(seriesType: Class<T>) :
    PaletteProviderBase<T>(seriesType) {

    var colors: IntArray = IntArray(0)
        private set

    override fun update() {
        val yValues = (renderableSeries?.dataSeries as? XyDataSeries<*, *>)?.yValues.orEmpty()
        colors = IntArray(yValues.size) { index -> getColorForValue((yValues[index] as Number).toDouble()) }
    }

    abstract fun getColorForValue(value: Double): Int
}
