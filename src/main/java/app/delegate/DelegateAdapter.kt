package app.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

/**
 * [RecyclerView.Adapter] implementation that uses [AdapterDelegate] to create and bind [DelegateViewHolder].
 *
 * @param delegates Array of [AdapterDelegate] which is used by an adapter.
 */
open class DelegateAdapter(vararg delegates: AdapterDelegate): ListAdapter<DelegateItem, DelegateViewHolder<*>>(ItemComparator) {
    private val delegates = delegates.asList()

    init {
        // getItemId packs the view type and the id hash, so two items of one type with equal
        // hashes share an id. The mask keeps a negative hash from filling the upper bits; type 2
        // with hash -1 gives 0x2FFFFFFFF.
        setHasStableIds(true)
    }

    private fun getDelegate(viewType: Int): AdapterDelegate = delegates[viewType]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = getDelegate(viewType).createViewHolder(parent)

    // Lower 32 bits hold the id hash, upper 32 bits hold the view type.
    override fun getItemId(position: Int) = getItemViewType(position).let { (getItemAt(position).id.hashCode().toLong() and 0xffffffffL) or (it.toLong() shl Int.SIZE_BITS) }

    /**
     * The first delegate that accepts the item wins, and its index must match what getDelegate
     * reads.
     */
    override fun getItemViewType(position: Int) = delegates.withIndex().find { it.value.isForViewType(getItemAt(position)) }?.index
            ?: throw IllegalStateException("AdapterDelegate not found (position=$position)")

    override fun onBindViewHolder(holder: DelegateViewHolder<*>, position: Int): Unit = getDelegate(holder.itemViewType).bindViewHolder(getItemAt(position), holder)

    /**
     * Id, view type and binding all read items through this method.
     */
    open fun getItemAt(position: Int): DelegateItem = super.getItem(position)

    companion object
}
