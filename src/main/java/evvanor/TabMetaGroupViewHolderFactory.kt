/*
 * Stateless singleton that builds a fresh TabMetaGroupViewHolder on each create call, leaving
 * layout inflation to the holder's default binding.
 */
package evvanor

import viewholder.ItemViewHolder
import viewholder.ViewHolderFactory
import android.view.ViewGroup

object TabMetaGroupViewHolderFactory : ViewHolderFactory {

    override fun create(
        parent: ViewGroup,
        onItemClick: (Int) -> Unit
    ): ItemViewHolder {
        return TabMetaGroupViewHolder(
            parent = parent,
            onItemClick = onItemClick
        )
    }

}
