/*
 * Draws one deal on a chart surface as three annotations: a label with the formatted amount at the
 * opening time and rate, a trend line from opening to finish, and a time band at the finish time.
 * All three are added together inside usingSuspended and removed the same way by detach.
 * setForecastSuccess switches the label and trend line between their success and failure looks and
 * skips calls that repeat the current state.
 */
package app.chart.forecast

import app.resources.Colors
import resources.Dimens
import app.chart.ohlc.LabelAnnotation
import app.chart.ohlc.usingSuspended
import extensions.dimension
import app.money.MoneyFormatter
import com.lorremex.trading.data.types.deal.BinDeal
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.AnnotationBase
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

class DealForecastOverlay(surface: SciChartSurface, isSuccessful: Boolean, moneyFormatter: MoneyFormatter, val deal: BinDeal) {
    private val context = surface.context

    private val label: ForecastLabel
    private val trend: TrendLineAnnotation
    private val backgroundRes: TimeBandAnnotation

    // starts inverted so that the first update in init is applied
    private var forecastSuccess = !isSuccessful

    init{
        label = ForecastLabel(this, moneyFormatter.formatWithAccountSymbol(deal.amount))
        backgroundRes = TimeBandAnnotation(context,
            Dimens.time_band_width, Colors.time_band, deal.finishedAt.time)
        trend = TrendLineAnnotation(context,
            deal.openQuoteCreatedAt, deal.finishedAt,
            deal.dealRate, deal.trend)
        // annotations is a getter with no backing field, so it can be read here even though it is
        // declared below.
        surface.usingSuspended {
            surface.annotations.addAll(annotations)
        }
        // Because forecastSuccess starts as the opposite value, this call always passes the guard
        // and applies the initial state to both parts.
        setForecastSuccess(isSuccessful)
    }

    /**
     * Returns a new set on each read but holds the same three instances, so removeAll in detach
     * finds exactly what init added.
     */
    private val annotations: Set<AnnotationBase>
        get() = setOf(label, trend, backgroundRes)

    fun setForecastSuccess(isSuccessful: Boolean) {
        if (forecastSuccess == isSuccessful) return
        forecastSuccess = isSuccessful
        label.setForecastSuccess(isSuccessful)
        trend.setForecastSuccess(isSuccessful)
    }

    fun detach(surface: SciChartSurface) {
        surface.usingSuspended {
            surface.annotations.removeAll(annotations)
        }
    }

    /**
     * Anchors its right-center edge at the deal's opening time and rate, shifted by a fixed
     * dimension and drawn above the other annotations with z 1.
     */
    private class ForecastLabel(overlay: DealForecastOverlay, labelText: String) : LabelAnnotation(overlay.context) {
        private val labelView = ForecastResultView(overlay.context)

        init{
            x1 = overlay.deal.openQuoteCreatedAt
            y1 = overlay.deal.dealRate
            z = 1.0f
            contentView = labelView
            horizontalAnchorPoint = HorizontalAnchorPoint.Right
            verticalAnchorPoint = VerticalAnchorPoint.Center
            translationX = context.dimension(Dimens.forecast_label_translation)
            labelView.setText(labelText)
            // Begins in the failure look; the overlay's init then sets the real state.
            setForecastSuccess(false)
        }

        fun setForecastSuccess(isSuccessful: Boolean) {
            labelView.setForecastSuccess(isSuccessful)
        }

        companion object
    }
}
