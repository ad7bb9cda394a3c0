/*
 * Places a trend label on the chart as a horizontally centred annotation at the label's creation
 * time and rate. The trend picks the content view, and that same view, as an AnnotationAnchor,
 * supplies the vertical anchor point and Y translation applied in init. Equality and hashing
 * depend only on the label data.
 */
package app.indicator.lanmeria

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import app.chart.ohlc.LabelAnnotation
import com.lorremex.trading.data.types.deal.Trend
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint

@SuppressLint("ViewConstructor")
class LanmeRiaLabelView internal constructor(
    context: Context,
    private val lanmeRiaLabel: LanmeRiaLabel,
) : LabelAnnotation(context) {

    /**
     * Property initializers run in declaration order, so this runs before init. createAnchor also
     * sets contentView as a side effect.
     */
    private val placement: AnnotationAnchor = createAnchor(context, lanmeRiaLabel.trend)

    init {
        x1 = lanmeRiaLabel.createdAt
        y1 = lanmeRiaLabel.rate
        horizontalAnchorPoint = HorizontalAnchorPoint.Center
        verticalAnchorPoint = placement.verticalAnchorPoint
        translationY = placement.annotationTranslationY
    }

    // Shows the up or down label for the trend as the annotation content.
    private fun createAnchor(context: Context, trend: Trend): AnnotationAnchor {
        val view: FrameLayout
        val anchor: AnnotationAnchor
        when (trend) {
            Trend.CALL -> {
                val upView = LanmeRiaLabelUpView(context, lanmeRiaLabel.label)
                view = upView
                anchor = upView
            }
            Trend.PUT -> {
                val downView = ScalpLabelView(context, lanmeRiaLabel.label)
                view = downView
                anchor = downView
            }
        }
        contentView = view
        return anchor
    }

    override fun equals(other: Any?): Boolean {
        // The exact-class check keeps subclasses unequal, and the is check only smart-casts other
        // so its label can be compared.
        return this === other || (
            LanmeRiaLabelView::class.java == other?.javaClass &&
                other is LanmeRiaLabelView &&
                lanmeRiaLabel == other.lanmeRiaLabel
            )
    }

    /**
     * Uses only the label data, the same field that equals compares.
     */
    override fun hashCode(): Int {
        return lanmeRiaLabel.hashCode()
    }
}
