/*
 * Like SetDealsCallback, invoking it calls the presenter's setDeals.
 */
package com.lorremex.trading.modules.trading.charts

class SetDealsRefFunction(private val presenter: ChartPresenter<*>) : () -> Unit {
    override fun invoke() = presenter.setDeals()
}
