/*
 * Adds spacing around each list item: a bottom gap from the row dimension and equal left and right
 * margins from the edge dimension. Both values are read once, as pixel offsets, when the
 * decoration is built.
 */
package app.bonus2

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.getDimensionPixelOffset

class SpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val edgeSpacing = context.getDimensionPixelOffset(ResourceIds3.EDGE_SPACING)
    private val verticalSpacing = context.getDimensionPixelOffset(ResourceIds3.ROW_SPACING)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)

        // A view with no adapter position keeps the zero offsets set by the superclass call. The
        // top is never set, so the first item has no top gap.
        if (position != RecyclerView.NO_POSITION) {

            outRect.bottom = verticalSpacing
            outRect.left = edgeSpacing
            outRect.right = edgeSpacing
        }
    }
}
