package app.drawing

import android.content.Context
import com.lorremex.trading.R
import extensions.getColor
import app.chart.drawing.DashPatterns
import app.chart.drawing.LineDrawingToolStyle
import app.chart.drawing.LineStyle

/**
 * Cycles through the colors, line styles and line thicknesses available to a
 * drawing tool: each call takes the current value and returns the next one.
 */
class DrawingStyleCycler(context: Context) {

    /**
     * Resolved once at construction. The list order sets the cycling order, and the first entry is
     * the default color.
     */
    private val colors = listOf(
        R.color.color1,
        R.color.color2,
        R.color.color3,
        R.color.color4,
        R.color.color5,
        R.color.color6,
    ).map { getColor(context, it) }

    /**
     * The line styles to cycle through.
     */
    private val lineStyles = listOf(LineStyle.Solid, dashGap)

    /**
     * Returns the next color in the list of possible colors.
     */
    fun nextColor(currentColor: Int) = nextItem(currentColor, colors)

    /**
     * Returns the next line style in the list of possible line styles.
     */
    fun nextLineStyle(currentLineStyle: LineStyle) = nextItem(currentLineStyle, lineStyles)

    /**
     * Returns the next line thickness supported by the cycler.
     */
    fun nextLineThickness(currentThickness: Float) = nextItem(currentThickness, DashPatterns.patterns)

    /**
     * Returns the default style, built from the first color, the first line
     * thickness and the first line style.
     */
    fun defaultStyle() = LineDrawingToolStyle(
        color = colors.first(),
        thicknessDp = DashPatterns.patterns.first(),
        lineStyle = lineStyles.first(),
    )

    /**
     * Finds the current item in the list and returns the one after it. After
     * the last item, it loops back to the first one.
     */
    private fun <T> nextItem(currentItem: T, items: List<T>): T {
        // A value not in the list gives -1, so cycling restarts at the first item. Duplicates
        // match their first occurrence.
        val currentIndex = items.indexOf(currentItem)
        // With three items, index 2 wraps to (2 + 1) % 3 = 0. An empty list would throw here.
        val nextIndex = (currentIndex + 1) % items.size
        return items[nextIndex]
    }

    companion object {
        /**
         * A single shared instance that exists before any cycler, so lineStyles can read it.
         */
        private val dashGap = LineStyle.Dashed(5f, 5f)
    }

}
