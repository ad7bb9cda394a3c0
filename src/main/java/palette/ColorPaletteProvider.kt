/*
 * Colours by threshold: with valueZero 0, a value of -0.5 takes colorMinus, while 0 itself takes
 * colorPlus. update swaps all three values and then invalidates the attached series, if there is
 * one, so the new colours are drawn.
 */
package palette

import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries

/** Colours each bar by its side of [valueZero]: below it [colorMinus], else [colorPlus]. */
class ColorPaletteProvider(
    private var valueZero: Double,
    private var colorMinus: Int,
    private var colorPlus: Int,
) : PaletteProvider<BaseRenderableSeries>(BaseRenderableSeries::class.java) {

    fun update(valueZero: Double, colorMinus: Int, colorPlus: Int) {
        this.valueZero = valueZero
        this.colorMinus = colorMinus
        this.colorPlus = colorPlus
        renderableSeries?.invalidateElement()
    }

    override fun getColorForValue(value: Double): Int = if (value < valueZero) colorMinus else colorPlus
}
