/*
 * Feeds transaction status items into a RecyclerView through a ListAdapter, which works out row
 * changes with the supplied diff callback and builds one StatusViewHolder per row.
 */
package transactionstatus

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.transaction.detail.TransactionDetailStatusVO

class StatusAdapter(
    private val descriptionButtonClickListener: () -> Unit
) : ListAdapter<TransactionDetailStatusVO, StatusViewHolder>(AccountState.diffCallback) {

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        // Every holder receives the same callback, so a link in any row triggers it.
        return StatusViewHolder(parent, descriptionButtonClickListener)
    }
}
