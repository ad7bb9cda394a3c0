/*
 * Shows accounts in a RecyclerView list and diffs each submitted list with AccountDiffCallback.
 * Each holder gets callbacks that take a position, and the adapter turns that position back into
 * the current item. A row click passes on the whole account, and an action click passes on only
 * the action's type.
 */
package accountlist

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountVO
import app.accounts.AccountsItemType

class AccountListAdapter(
    private val onClickListener: (accountItem: AccountVO) -> Unit,
    private val onActionListener: (type: AccountsItemType) -> Unit
) : ListAdapter<AccountVO, AccountViewHolder>(AccountDiffCallback) {

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        return AccountViewHolder(parent, ::onItemClick, ::onActionClick)
    }

    private fun onItemClick(position: Int) {
        // NO_POSITION comes when the row has been removed or is not yet laid out, and skipping it
        // keeps getItem from being called with an invalid index.
        if (position != RecyclerView.NO_POSITION) onClickListener.invoke(getItem(position))
    }

    private fun onActionClick(position: Int) {
        if (position != RecyclerView.NO_POSITION) onActionListener.invoke(getItem(position).action.type)
    }
}
