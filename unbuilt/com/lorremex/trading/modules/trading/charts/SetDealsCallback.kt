/*
 * A no-argument function that calls the presenter's setDeals when invoked.
 */
package com.lorremex.trading.modules.trading.charts

class SetDealsCallback(private val presenter: ChartPresenter<*>) : () -> Unit {
    override fun invoke() = presenter.setDeals()
}
