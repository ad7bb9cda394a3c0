/*
 * Shows one deal as a chart annotation placed at its open time and rate, with a call or put view
 * chosen by trend. Building the object adds the annotation to the surface at once. Appearing and
 * removal animate only when the point is inside both axes' visible ranges; otherwise the change
 * happens instantly. Form and scale updates go straight to the nested annotation.
 */
package app.privodor

import android.content.Context
import android.view.View
import androidx.core.view.doOnPreDraw
import app.channel.loadAnimation
import app.chart.ohlc.LabelAnnotation
import app.chart.ohlc.usingSuspended
import com.lorremex.trading.data.types.deal.Trend
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.data.model.IRange
import java.util.Date
import ui.animation.doOnAnimationEnd

/**
 * The deal data is exposed so the nested annotation can read position, trend and amount from it.
 */
class SocialDealLabel(
    surface: SciChartSurface,
    socialDealLabelFormVO: SocialDealLabelFormVO,
    val openQuoteCreatedAt: Date,
    val dealRate: Double,
    val trend: Trend,
    val amount: String
) {

    private val context: Context = surface.context

    private val view: DealLabelAnnotation = DealLabelAnnotation(this, socialDealLabelFormVO)

    init {
        show(surface)
    }

    /**
     * Casts the visible ranges to Date and Double, matching the types used to place the
     * annotation.
     */
    private fun isInVisibleRange(surface: SciChartSurface): Boolean {
        @Suppress("UNCHECKED_CAST")
        val xAxisRange = surface.xAxes.default.visibleRange as IRange<Date>
        @Suppress("UNCHECKED_CAST")
        val yAxisRange = surface.yAxes.default.visibleRange as IRange<Double>

        return xAxisRange.isValueWithinRange(openQuoteCreatedAt) && yAxisRange.isValueWithinRange(dealRate)
    }

    fun updateForm(socialDealLabelFormVO: SocialDealLabelFormVO) {
        view.applyForm(socialDealLabelFormVO)
    }

    /**
     * Off-screen labels skip the animation, while visible ones leave the surface only after the
     * fade-out ends.
     */
    fun remove(surface: SciChartSurface) {
        if (isInVisibleRange(surface)) {
            view.animateOut { removeFromSurface(surface) }
        } else {
            removeFromSurface(surface)
        }
    }

    fun removeFromSurface(surface: SciChartSurface) {
        surface.usingSuspended {
            surface.annotations.remove(view)
        }
    }

    fun show(surface: SciChartSurface) {
        // The animation is requested before adding, but it only starts at the view's first
        // pre-draw after it is attached.
        if (isInVisibleRange(surface)) view.animateIn()

        surface.usingSuspended {
            surface.annotations.add(view)
        }
    }

    /**
     * Annotation that holds the trend-specific view; its position and anchors are fixed at
     * creation, and only form and scale change later.
     */
    private class DealLabelAnnotation(
        label: SocialDealLabel,
        socialDealLabelFormVO: SocialDealLabelFormVO
    ) : LabelAnnotation(label.context) {

        private val formView: DealLabelView = createFormView(label.context, label.trend)

        init {
            setX1(label.openQuoteCreatedAt)
            setY1(label.dealRate)
            setHorizontalAnchorPoint(HorizontalAnchorPoint.Center)
            setVerticalAnchorPoint(formView.verticalAnchorPoint)
            translationY = formView.annotationTranslationY

            formView.setDealAmount(label.amount)

            applyForm(socialDealLabelFormVO)
        }

        private fun createFormView(context: Context, trend: Trend): DealLabelView {
            val formView: DealLabelView = when (trend) {
                Trend.CALL -> CashierLauncher(context)
                Trend.PUT -> PutLabelView(context)
            }

            // Installs the view as the annotation content; the cast expects each DealLabelView
            // implementation to also be a View.
            setContentView(formView as View)

            return formView
        }

        fun animateOut(onEnd: () -> Unit) {
            val animation = context.loadAnimation(formView.disappearAnimationRes)

            // Hide the label when the animation ends, then run the callback on the next loop pass
            animation.doOnAnimationEnd {
                visibility = View.GONE
                post { onEnd() }
            }

            startAnimation(animation)
        }

        fun animateIn() {
            // Waiting for pre-draw lets the animation start once the annotation is attached and
            // measured.
            doOnPreDraw {
                startAnimation(context.loadAnimation(formView.appearAnimationRes))
            }
        }

        fun applyForm(socialDealLabelFormVO: SocialDealLabelFormVO) {
            formView.setForm(socialDealLabelFormVO.form)
            formView.setScale(socialDealLabelFormVO.scale)
        }
    }
}
