/*
 * Callback that makes the fragment's presenter scroll to the selection.
 */
package com.lorremex.trading.modules.trading.charts.timeframe

internal class SyncSelectionAction(private val fragment: ChartTimeFrameFragment) : () -> Unit {
    override fun invoke() = fragment.presenter.scrollToSelected()
}
