package ui.deals

import android.view.View
import app.ixnefen.DealRowItem
import app.ixnefen.ClosedDealState

internal abstract class BaseActiveDealViewHolder(itemView: View, activeDealClosedView: View) : DealViewHolder(itemView) {

    private val closedDealHelper = ClosedDealViewHelper(activeDealClosedView)

    /**
     * Only a ClosedDealState state counts as closed. Any other state hides the overlay.
     */
    fun bindClosedState(statefullDealItem: DealRowItem) {
        val settlementStatus = statefullDealItem.state.dealState
        if (settlementStatus is ClosedDealState) {
            showClosedView()
        } else {
            hideClosedView()
        }
    }

    private fun showClosedView() {
        closedDealHelper.showImmediately()
    }

    private fun hideClosedView() {
        closedDealHelper.hideImmediately()
    }

    private fun animateClosedView() {
        closedDealHelper.animateIn()
    }

    /**
     * Only animates in. A non-ClosedDealState state leaves the overlay as it is.
     */
    fun animateClosedIfNeeded(statefullDealItem: DealRowItem) {
        val settlementStatus = statefullDealItem.state.dealState
        if (settlementStatus is ClosedDealState) {
            animateClosedView()
        }
    }
}
