/*
 * Keeps one income label per CFD deal on a chart surface and updates it when the repository
 * reports a new expected income. Adding a deal creates its label and registers a per-deal
 * listener. Removing a deal detaches and drops its label. Clearing detaches every label and
 * installs a global listener routed to the same update method.
 */
package Fc5T0FeN4yead6kFCgXSHOmg3v

import com.lorremex.trading.data.types.deal.CfdDeal
import com.scichart.charting.visuals.SciChartSurface
import app.deal.chart.IxneFenLabel
import trading.income.DealsIncomeRepository
import trading.income.IncomeUpdateListener
import app.money.MoneyFormatter

class IncomeSeriesManager(
    private val moneyFormatter: MoneyFormatter,
    private val dealsIncomeRepository: DealsIncomeRepository

) {

    private val incomeSeries = mutableListOf<IxneFenLabel>()

    private fun updateExpectedIncome(uuid: String, expectedIncome: Long) {
        // An update for a uuid with no label is dropped; if several labels share a uuid, only the
        // first is updated.
        val ixneFenLabel = incomeSeries.find { it.deal.uuid == uuid }

        ixneFenLabel?.updateIncome(expectedIncome)
    }

    fun clearSeries(surface: SciChartSurface) {
        incomeSeries.forEach { it.detach(surface) }
        incomeSeries.clear()
        dealsIncomeRepository.setGlobalListener(IncomeUpdateListener(::updateExpectedIncome))
    }

    fun removeSeries(deal: CfdDeal, surface: SciChartSurface) {
        val series = incomeSeries.find { it.deal.uuid == deal.uuid }
        if (series != null) {
            series.detach(surface)
            incomeSeries.remove(series)
        }
    }

    fun addSeries(deal: CfdDeal, surface: SciChartSurface) {
        val ixneFenLabel = IxneFenLabel(surface, moneyFormatter, deal)

        incomeSeries.add(ixneFenLabel)
        dealsIncomeRepository.addDealListener(deal.uuid, IncomeUpdateListener(::updateExpectedIncome))
    }
}
