/*
 * Sends each ImageAdapterItem to a new ImageViewHolder; items of any other type are left to other
 * delegates.
 */
package app.images

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class ImageAdapterDelegate : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem): Boolean = item is ImageAdapterItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = ImageViewHolder(parent)
}
