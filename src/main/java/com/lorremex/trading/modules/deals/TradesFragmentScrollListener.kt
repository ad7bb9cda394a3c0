/*
 * Pages the trades list: on each downward scroll it checks whether the end of the list is visible
 * and, if so, asks the fragment's presenter to load more.
 */
package com.lorremex.trading.modules.deals

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

public final
class TradesFragmentScrollListener(
    private val fragment: TradesFragment
) : RecyclerView.OnScrollListener() {
    override
    fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        // Only a positive dy, meaning a downward scroll, is checked.
        if (dy > 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

            // With first visible item 7, 3 visible items and 10 in total, 10 >= 10 triggers
            // loading; lists under 5 items and position -1 (nothing visible) are skipped.
            if (firstVisibleItemPosition + visibleItemCount >= totalItemCount && firstVisibleItemPosition >= 0 && totalItemCount >= 5) {
                fragment.presenter.loadMore()
            }
        }
    }
}
