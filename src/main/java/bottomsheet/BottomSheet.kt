package bottomsheet

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing of items laid out in a sheet: [top] above every item, [edge] between neighbours and at
 * both ends of the row, [bottom] below every item.
 */
open class BottomSheet(
    context: Context,
    private val top: Int,
    private val edge: Int,
    private val bottom: Int,
) : RecyclerView.ItemDecoration() {

    private val rtl = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        val start = if (position == 0) edge else edge / 2
        val end = if (position == last) edge else edge / 2
        outRect.set(if (rtl) end else start, top, if (rtl) start else end, bottom)
    }
}
