/*
 * Connects preview items to their row in a delegate-based adapter, handing the click callback to
 * each view holder it creates.
 */
package app.whatsnew.preview

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import Zz2IGZDLsGu1w6EkHd7iDRYS.SharedElement

class MiraDexDelegate(
    private val onClick: (WhatsNewPostPreviewAdapterItem, SharedElement) -> Unit
) : AdapterDelegate() {

    override fun createViewHolder(
        parent: ViewGroup
    ): DelegateViewHolder<*> =
        WhatsNewPostPreviewViewHolder(parent, onClick)

    /**
     * Only the item's type decides the match.
     */
    override fun isForViewType(
        item: DelegateItem
    ): Boolean =
        item is WhatsNewPostPreviewAdapterItem
}
