/*
 * Spaces the preview list's rows. The first row gets edge spacing above it, later rows get item
 * spacing, and every row gets edge spacing on both sides. Both sizes are read from dimension
 * resources once, at construction.
 */
package app.whatsnew.preview

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import extensions.dimensionPixelOffset
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class WhatsNewItemDecoration(
    context: Context
) : RecyclerView.ItemDecoration() {

    private val itemSpacing: Int = context.dimensionPixelOffset(ResourceIds3.ITEM_SPACING)

    private val edgeSpacing: Int = context.dimensionPixelOffset(ResourceIds3.EDGE_SPACING)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position: Int = parent.getChildAdapterPosition(view)
        // Views with no adapter position, such as ones being animated out, keep the zero offsets
        // set by the base call.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        when (position) {
            0 -> {
                outRect.top = edgeSpacing
            }
            else -> {
                outRect.top = itemSpacing
            }
        }
        outRect.left = edgeSpacing
        outRect.right = edgeSpacing
    }

    companion object {
        const val DEFAULT_VALUE: Int = 8
    }
}
