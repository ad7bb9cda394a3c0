package app.delegate

import android.view.ViewGroup

/**
 * Delegate which creates [DelegateViewHolder] and binds them to item.
 */
abstract class AdapterDelegate {
    /**
     * Creates [DelegateViewHolder] which is used to display item.
     *
     * @param parent The ViewGroup into which the new View will be added
     * after it is bound to an adapter position.
     */
    abstract fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*>

    /**
     * Binds [DelegateViewHolder] to item.
     *
     * @param item [DelegateItem] which is displayed by holder.
     * @param holder Holder which we bind to item.
     */
    open fun bindViewHolder(item: DelegateItem, holder: DelegateViewHolder<*>): Unit = (holder as DelegateViewHolder<DelegateItem>).bind(item)

    /**
     * Returns true if delegate is for item's view type.
     *
     * @param item The item to check.
     */
    abstract fun isForViewType(item: DelegateItem): Boolean
}
