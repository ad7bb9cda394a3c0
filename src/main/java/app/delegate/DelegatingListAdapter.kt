/*
 * Feeds paged DelegateItems to a RecyclerView, diffing them with ItemComparator and handing view
 * creation and binding to the delegates. getItemViewType returns the index of the first delegate
 * whose isForViewType accepts the item. That index later selects the same delegate in
 * onCreateViewHolder and onBindViewHolder, so the delegate order must stay fixed.
 */
package app.delegate

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter

/**
 * [PagingDataAdapter] implementation that uses [AdapterDelegate] to create and bind [DelegateViewHolder].
 *
 * @param delegates Array of [AdapterDelegate] which is used by an adapter.
 */
class DelegatingListAdapter(vararg delegates: AdapterDelegate): PagingDataAdapter<DelegateItem, DelegateViewHolder<*>>(ItemComparator) {
    private val delegates = delegates.asList()

    private fun delegateForViewType(viewType: Int): AdapterDelegate = delegates[viewType]

    /**
     * PagingDataAdapter.getItem returns null for a placeholder that is not loaded yet; here that
     * case throws instead.
     */
    private fun getItemOrThrow(position: Int): DelegateItem = getItem(position) ?: throw IllegalStateException("Item not found (position=$position)")

    override fun onBindViewHolder(holder: DelegateViewHolder<*>, position: Int) = delegateForViewType(holder.itemViewType).bindViewHolder(getItemOrThrow(position), holder)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegateForViewType(viewType).createViewHolder(parent)

    override fun getItemViewType(position: Int) = delegates.withIndex().find { it.value.isForViewType(getItemOrThrow(position)) }?.index
            ?: throw IllegalStateException("AdapterDelegate not found (position=$position)")
}
