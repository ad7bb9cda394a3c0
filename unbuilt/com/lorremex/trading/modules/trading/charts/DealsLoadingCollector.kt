/*
 * Turns each emitted loading flag into a call on the presenter: true starts deals loading, and
 * false stops it.
 */
package com.lorremex.trading.modules.trading.charts

import flow.ValueCollector

class DealsLoadingCollector<T>(
        private val presenter: ChartPresenter<T>
) : ValueCollector<Boolean> {

    override suspend fun emit(isLoading: Boolean) {
        if (isLoading) {
            presenter.startDealsLoading()
        } else {
            presenter.stopDealsLoading()
        }
    }
}
