/*
 * Matches only items that are TopTraderAdapterItem and builds a TopTraderViewHolder for the given
 * parent; any other DelegateItem gets false here.
 */
package app.leaderboard.toptraders

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class TopTraderAdapterDelegate : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is TopTraderAdapterItem
    }

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return TopTraderViewHolder(parent)
    }
}
