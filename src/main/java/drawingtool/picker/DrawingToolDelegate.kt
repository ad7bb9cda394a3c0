/*
 * Connects drawing-tool rows to their view holder: the delegate claims only DrawingToolAdapterItem
 * entries and gives every holder it creates the same click callback.
 */
package drawingtool.picker

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class DrawingToolDelegate(private val onClick: (DrawingToolAdapterItem) -> Unit) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = DrawingToolViewHolder(parent, onClick)

    override fun isForViewType(item: DelegateItem): Boolean = item is DrawingToolAdapterItem
}
