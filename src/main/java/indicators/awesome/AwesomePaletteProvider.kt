/*
 * Picks each bar's color by comparing its value with the value seen just before it. Values 1, 3,
 * 3, 2 give transition, upper, upper, lower. update() resets previousValue to NaN before calling
 * super.update(), so the next value colored after it gets the transition color. setColors() swaps
 * the two colors and invalidates the attached series, if there is one.
 */
package indicators.awesome

import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries

import palette.PaletteProvider

class AwesomePaletteProvider(
    private var upperColor: Int,
    private var lowerColor: Int,
    private val transitionColor: Int
) : PaletteProvider<BaseRenderableSeries>(BaseRenderableSeries::class.java) {

    private var previousValue = Double.NaN

    fun setColors(upperColor: Int, lowerColor: Int) {
        this.upperColor = upperColor
        this.lowerColor = lowerColor
        renderableSeries?.invalidateElement()
    }

    override fun update() {
        previousValue = Double.NaN
        super.update()
    }

    override fun getColorForValue(value: Double): Int {
        return when {
            previousValue.isNaN() -> transitionColor
            value < previousValue -> lowerColor
            else -> upperColor
        }.also {
            // Stored after the color has been chosen, so the next call compares against this
            // value.
            previousValue = value
        }
    }

}
