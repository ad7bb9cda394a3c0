/*
 * Places a marker label on a SciChart surface at the deal's open time and rate, showing the
 * expected income as plain money text. Construction adds the inner annotation to the surface and
 * detach removes it, both wrapped in usingSuspended. Callers push new values through updateIncome,
 * which stores them in the outer class's field, re-derives the marker's success state and redraws
 * the text.
 */
package app.deal.chart

import extensions.dimension
import app.chart.ohlc.LabelAnnotation
import app.chart.ohlc.usingSuspended
import app.money.MoneyFormatter
import resources.ResourceIds
import com.lorremex.trading.data.types.deal.CfdDeal
import com.scichart.charting.visuals.SciChartSurface
import com.scichart.charting.visuals.annotations.HorizontalAnchorPoint
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

class IxneFenLabel(
        surface: SciChartSurface,
        moneyFormatter: MoneyFormatter,
        val deal: CfdDeal,
) {

    private val context = surface.context

    private val incomeAnnotation = IncomeAnnotation(moneyFormatter)

    /**
     * Written by IncomeAnnotation.updateExpectedIncome and read by its updateText; starting at
     * zero, the first label shows zero.
     */
    private var expectedIncome = 0L

    init {
        surface.usingSuspended { surface.annotations.add(incomeAnnotation) }
    }

    fun detach(surface: SciChartSurface) {
        surface.usingSuspended { surface.annotations.remove(incomeAnnotation) }
    }

    fun updateIncome(expectedIncome: Long) {
        incomeAnnotation.updateExpectedIncome(expectedIncome)
    }

    private inner class IncomeAnnotation(
            private val moneyFormatter: MoneyFormatter
    ) : LabelAnnotation(context) {
        private val markerView = TrendMarkerView(context, deal.trend)

        /**
         * Starts false to match the setForecastSuccess(false) call in init, so setSuccessful can
         * skip calls that would not change the view.
         */
        private var successful = false

        init {
            x1 = deal.openQuoteCreatedAt
            y1 = deal.dealRate
            contentView = markerView
            horizontalAnchorPoint = HorizontalAnchorPoint.Right
            verticalAnchorPoint = VerticalAnchorPoint.Center
            translationX = context.dimension(ResourceIds.chartLabelOffset)
            markerView.setForecastSuccess(false)
            updateText()
        }

        // Only touches the view when the state actually changes.
        private fun setSuccessful(isSuccessful: Boolean) {
            if (successful != isSuccessful) {
                successful = isSuccessful
                markerView.setForecastSuccess(successful)
            }
        }

        private fun updateText() {
            markerView.setText(moneyFormatter.formatPlain(expectedIncome))
        }

        /**
         * With a deal amount of 1000, an income of 1000 keeps the marker unsuccessful and 1001
         * makes it successful; the text is redrawn either way.
         */
        fun updateExpectedIncome(expectedIncome: Long) {
            this@IxneFenLabel.expectedIncome = expectedIncome
            // The forecast counts as successful once the expected income exceeds the deal amount.
            setSuccessful(this@IxneFenLabel.expectedIncome > deal.amount)
            updateText()
        }
    }
}
