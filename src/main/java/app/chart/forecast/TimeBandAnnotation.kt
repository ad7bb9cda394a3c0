/*
 * Marks a one-hour time band on a SciChart surface that always spans the full chart height. The
 * band carries a thin vertical line whose color fades out at both ends. The init block sets the Y
 * mode and range, adds the edge view, applies the top padding and then places X. The edge view's
 * size is set later, once it is attached to a window.
 */
package app.chart.forecast

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import extensions.dimensionPixelOffset
import app.channel.getColorCompat
import app.drawable.DrawableFactory
import app.ui.textview.DpConverter
import com.scichart.charting.visuals.annotations.AnnotationCoordinateMode
import com.scichart.charting.visuals.annotations.BoxAnnotation
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
internal class TimeBandAnnotation(
    context: Context,
    topPaddingRes: Int,
    colorRes: Int,
    timePosition: Long
) : BoxAnnotation(context) {

    /**
     * The color is resolved once. In the gradient, the outer stops are 0, which is fully
     * transparent ARGB.
     */
    private val color = context.getColorCompat(colorRes)

    private val gradientColors = intArrayOf(0, color, color, 0)

    init {
        // RelativeY makes Y1 and Y2 fractions of the chart height rather than data values. The
        // range 0.0 to 1.0 therefore covers the whole height, whatever the Y data range is.
        setCoordinateMode(AnnotationCoordinateMode.RelativeY)
        setY1(0.0)
        setY2(1.0)

        val edgeView = createEdgeView(context)
        addView(edgeView)

        val topPadding = context.dimensionPixelOffset(topPaddingRes)
        // Only the top padding is replaced; the start, end and bottom padding keep their current
        // values.
        setPaddingRelative(paddingStart, topPadding, paddingEnd, paddingBottom)

        setPosition(timePosition)
    }

    private fun createEdgeView(context: Context): View {
        val view = View(context)
        // A View created just above is not attached yet, so the listener branch runs here. Its
        // layoutParams are read only after attachment, by which point addView has assigned some.
        if (view.isAttachedToWindow) {
            view.layoutParams.width = DpConverter.dpToPx(1f).roundToInt()
            view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so it runs only once; a later detach and
                    // re-attach will not reset the size.
                    view.removeOnAttachStateChangeListener(this)
                    // For example, at a density of 2.625, 1dp gives 2.625px, which rounds to 3px.
                    view.layoutParams.width = DpConverter.dpToPx(1f).roundToInt()
                    view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
        // With stops at 0, 0.28, 0.72 and 1, the color is full strength between 28% and 72% of the
        // gradient and transparent at both ends.
        view.background = DrawableFactory.createGradient(gradientColors, GRADIENT_POSITIONS)
        return view
    }

    private fun setPosition(time: Long) {
        setX1(time)
        // The end is the start plus 3,600,000. For example, a time of 1,000 gives X2 = 3,601,000,
        // in the same units as the chart's X axis.
        setX2(time + BAND_DURATION_MS)
    }

    companion object {
        private val BAND_DURATION_MS = TimeUnit.HOURS.toMillis(1)

        private val GRADIENT_POSITIONS = floatArrayOf(0f, 0.28f, 0.72f, 1f)
    }
}
