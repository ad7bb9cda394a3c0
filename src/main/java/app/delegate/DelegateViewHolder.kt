package app.delegate

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView.ViewHolder] which can be bound to [DelegateItem].
 */
abstract class DelegateViewHolder<T: DelegateItem>(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * Item which is bound to it.
     */
    lateinit var adapterItem: T
        private set

    /**
     * Binds new [DelegateItem] to view holder.
     *
     * @param item Item which contains info to bind.
     */
    fun bind(item: T) {
        // This is set before onBind so implementations can read adapterItem. Reading adapterItem
        // before the first bind throws.
        this.adapterItem = item
        onBind(item)
    }

    /**
     * Called when view holder need to be bound to item.
     *
     * @param item Item which contains info to bind.
     */
    protected abstract fun onBind(item: T)
}
