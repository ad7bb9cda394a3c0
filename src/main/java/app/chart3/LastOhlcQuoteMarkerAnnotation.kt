/*
 * Shows the latest close price as a label drawn on the Y axis surface. Quote updates and
 * visible-range changes both go through updateY, which stores the close and the range and then
 * sets y1 and the vertical anchor. Inside the range the label sits at the price. Outside it, the
 * label is pinned to the nearest edge. The Compose state written there (currentY and
 * yInVisibleRange) drives Marker, which animates the shown value, the shape alpha and the start
 * padding. Until the first range change arrives, quotes are tested against the default-constructed
 * range.
 */
package app.chart3

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R
import app.candles.OhlcQuote
import app.chart.ohlc.OhlcAnnotationBase
import app.compose.ext.easingSpec
import com.scichart.charting.numerics.labelProviders.ILabelProvider
import com.scichart.charting.visuals.annotations.AnnotationSurfaceEnum
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint
import com.scichart.data.model.DoubleRange
import IxmeVo.AppTheme
import IxmeVo.AppThemeAccessors as Theme
import androidx.compose.material3.Text
import app.chart3.ArrowShape as MarkerShape

@SuppressLint("ViewConstructor")
class LastOhlcQuoteMarkerAnnotation(context: Context, private val labelProvider: ILabelProvider) : OhlcAnnotationBase(context), LastQuoteListener, RangeChangeListener {
    /**
     * The unclamped close price, so the text shows the real value even while y1 sits at a range
     * edge.
     */
    private var currentY by mutableDoubleStateOf(0.0)
    /**
     * True only while the anchor is Center, meaning the close lies inside the visible range.
     */
    private var yInVisibleRange by mutableStateOf(true)
    /**
     * Last range received, reused by quote updates that carry no range.
     */
    private var visibleRange: DoubleRange = DoubleRange()

    init {
        annotationSurface = AnnotationSurfaceEnum.YAxis
        setContent {
            AppTheme {
                Marker()
            }
        }
    }

    override fun onLastQuoteUpdated(lastOhlcQuote: OhlcQuote) {
        updateY(lastOhlcQuote.close, visibleRange)
    }

    override fun onRangeChanged(oldRange: DoubleRange, newRange: DoubleRange, isAnimating: Boolean) {
        // Only the range moved, so the stored close is re-tested: a close of 105 against a new
        // range of 90..100 gives y1 = 100 with a Top anchor.
        updateY(currentY, newRange)
    }

    private fun updateY(newY: Double, newRange: DoubleRange) {
        visibleRange = newRange
        currentY = newY
        // Pin the marker to the range edge when the quote lies outside it
        if (newRange.isValueWithinRange(newY)) {
            y1 = newY
            verticalAnchorPoint = VerticalAnchorPoint.Center
        } else if (newY > newRange.maxAsDouble) {
            y1 = newRange.maxAsDouble
            verticalAnchorPoint = VerticalAnchorPoint.Top
        } else if (newY < newRange.minAsDouble) {
            y1 = newRange.minAsDouble
            verticalAnchorPoint = VerticalAnchorPoint.Bottom
        }
        // If no branch matches (for example a NaN close, which fails every comparison), y1 and the
        // anchor keep their previous values and this flag follows them.
        yInVisibleRange = verticalAnchorPoint == VerticalAnchorPoint.Center
    }

    @Composable
    private fun Marker() {
        // Fades to 0 when the label is pinned at an edge, and is passed to MarkerShape together
        // with the small radius.
        val yAlpha by animateFloatAsState(if (yInVisibleRange) 1f else 0f, easingSpec())
        // Animating the number makes the text pass through intermediate prices on its way to the
        // new close.
        val y by animateFloatAsState(currentY.toFloat(), easingSpec())
        // Padding drops to zero while pinned, in step with the alpha change.
        val startPadding by animateDpAsState(
            if (yInVisibleRange) Theme.spacing.small else 0.dp,
            easingSpec()
        )

        Text(
            labelProvider.formatLabel(y).toString(),
            modifier = Modifier
                .background(colorResource(R.color.marker_background), MarkerShape(yAlpha, Theme.radiuses.small.value))
                .padding(horizontal = Theme.spacing.xSmall, vertical = Theme.spacing.tiny)
                .padding(start = startPadding),
            color = colorResource(R.color.marker_text),
            style = Theme.typography.caption
        )
    }
}
