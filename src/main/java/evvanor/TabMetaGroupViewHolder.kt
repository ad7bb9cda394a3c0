/*
 * Inflates an AdapterItemEvvaNorBinding row inside the given parent and hands its root and click
 * callback to ItemViewHolder, while getItem exposes the row's tabMetaGroupItem view to the base
 * class.
 */
package evvanor

import viewholder.ItemViewHolder
import android.view.ViewGroup
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemEvvaNorBinding
import com.lorremex.trading.views.components.metagroup.item.MetaGroupItem

class TabMetaGroupViewHolder(
    parent: ViewGroup,
    onItemClick: (Int) -> Unit,
    binding: AdapterItemEvvaNorBinding = ViewBindingInflater(
        AdapterItemEvvaNorBinding::class.java
    ).inflate(parent.context.layoutInflater, parent, false)
) : ItemViewHolder(
    binding.root,
    onItemClick
) {
    private val tabMetaGroupItem: MetaGroupItem = binding.tabMetaGroupItem

    override fun getItem(): MetaGroupItem {
        return tabMetaGroupItem
    }

}
