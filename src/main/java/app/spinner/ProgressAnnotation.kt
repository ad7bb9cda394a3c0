/*
 * Wraps a platform ProgressBar, 20 dp square, in a chart annotation centred on its anchor point.
 * Unlike the animated spinner, updatePosition only moves the anchor and never shows or hides the
 * view.
 */
package app.spinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import app.ui.textview.DpConverter
import com.lorremex.trading.modules.trading.charts.SeriesListener
import com.scichart.charting.visuals.annotations.CustomAnnotation
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import com.scichart.charting.visuals.layout.CanvasLayout

internal class ProgressAnnotation @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CustomAnnotation(context, attrs), SeriesListener {
    override fun updatePosition(x: Double, y: Double, isOnScreen: Boolean) {
        x1 = x
        y1 = y
    }

    private class ProgressIndicator(context: Context?, attrs: AttributeSet?) : ProgressBar(context, attrs) {
        companion object {}

        init {
            val size = DpConverter.dpToPx(20f).toInt()
            layoutParams = CanvasLayout.LayoutParams(size, size)
        }
    }

    init {
        contentView = ProgressIndicator(context, attrs)
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = VerticalAnchorPoint.Center
    }
}
