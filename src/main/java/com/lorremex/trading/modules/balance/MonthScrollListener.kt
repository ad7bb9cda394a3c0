/*
 * On every scroll, takes the date of the first visible transaction row and passes it to the
 * presenter to update the date title.
 */
package com.lorremex.trading.modules.balance

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class MonthScrollListener(
    private val fragment: BalanceScreenFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This throws a ClassCastException unless the list uses a LinearLayoutManager.
        val firstVisible =
            (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val date = fragment.transactionsAdapter.dateAt(firstVisible)
        fragment.presenter.updateDateTitle(date)
    }
}
