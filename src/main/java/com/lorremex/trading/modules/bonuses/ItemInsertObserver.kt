/*
 * Observes adapter insertions and scrolls the fragment's available-bonuses list, so inserting one
 * item at position 4 scrolls to 4, while inserting five leaves the scroll alone.
 */
package com.lorremex.trading.modules.bonuses

import androidx.recyclerview.widget.RecyclerView

class ItemInsertObserver(private val fragment: BonusListFragment) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        // A single inserted item is brought into view
        if (itemCount == 1) {
            fragment.binding.availableBonusesRecycler.scrollToPosition(positionStart)
        }
    }

}
