package app.delegate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.recycler.adapterPositionOf

/**
 * Item decoration which is applied to specific items.
 */
abstract class DelegateItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect. getOffsets then adds offsets only when adapterPositionOf
        // does not return NO_POSITION. A child whose holder is not a DelegateViewHolder fails the
        // cast.
        super.getItemOffsets(outRect, view, parent, state)

        (parent.getChildViewHolder(view) as DelegateViewHolder<*>).takeIf { parent.adapterPositionOf(view, it) != RecyclerView.NO_POSITION }?.let {
            getOffsets(it.adapterItem, outRect)
        }
    }

    /**
     * Gets offsets for item decoration.
     *
     * @param item Item to which decoration is applied.
     * @param outRect Outgoing rect for item decoration.
     */
    abstract fun getOffsets(item: DelegateItem, outRect: Rect)
}
