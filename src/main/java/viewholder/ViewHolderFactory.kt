package viewholder

import android.view.ViewGroup

/** Creates the row holders of a meta-group list; each row reports clicks by position. */
interface ViewHolderFactory {
    fun create(parent: ViewGroup, onItemClick: (Int) -> Unit): ItemViewHolder
}
