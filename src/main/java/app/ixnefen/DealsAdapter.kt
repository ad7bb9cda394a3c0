/*
 * Shows a DealsResult in a RecyclerView. submitDeals diffs the new list against the one held,
 * swaps it in, and then sends the updates, so later binds and clicks read the new list. Binds that
 * carry a payload go to DealViewBinder.bindPayloads.
 */
package app.ixnefen

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.deals.ActiveCfdDealViewHolder
import ui.deals.ActiveDealViewHolder
import ui.deals.DealViewHolder
import ui.deals.DealsHeaderViewHolder
import app.ixnefen.DealViewHolders.DealsTitleViewHolder
import ui.deals.HistoryDealViewHolder

class DealsAdapter(
    private val sellButtonClickListener: () -> Unit,
    private val closeButtonClickListener: (String) -> Unit,
) : RecyclerView.Adapter<DealViewHolder>() {

    /**
     * Only ever replaced as a whole, so the diff callback can keep the old snapshot.
     */
    private var deals = DealsResult()

    @SuppressLint("NotifyDataSetChanged")
    fun clearDeals() {
        deals = DealsResult()
        notifyDataSetChanged()
    }

    fun submitDeals(dealList: DealsResult) {
        // The diff must run before deals is reassigned, and the updates are sent afterwards, so
        // the adapter already reports the new sizes when rows rebind.
        val diffResult = DiffUtil.calculateDiff(DealListDiffCallback(deals, dealList))
        deals = dealList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DealViewHolder {
        return when (viewType) {
            0 -> DealsHeaderViewHolder(parent)
            1 -> DealsTitleViewHolder(parent)
            // Types 2 and 6 share one holder; type 4 and any unmapped type throw.
            2, 6 -> ActiveDealViewHolder(parent, sellButtonClickListener)
            3 -> ActiveCfdDealViewHolder(parent, ::onCloseButtonClick)
            5 -> HistoryDealViewHolder(parent)
            else -> throw IllegalStateException("Type is not supported: $viewType")
        }
    }

    override fun getItemViewType(position: Int) = deals[position].viewType()

    override fun getItemCount() = deals.size()

    override fun onBindViewHolder(holder: DealViewHolder, position: Int) {
        DealViewBinder.bind(deals[position], holder = holder)
    }

    override fun onBindViewHolder(
        holder: DealViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Empty payloads mean a full bind through the two-argument overload.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            DealViewBinder.bindPayloads(
                item = deals[position],
                holder = holder
            )
        }
    }

    private fun onCloseButtonClick(position: Int) {
        // -1 matches NO_POSITION, which a detached holder reports.
        if (position != -1) {
            closeButtonClickListener(deals[position].uuid)
        }
    }

}
