/*
 * Adds horizontal gaps around bonus cards: the first card gets a leading gap and every card gets a
 * trailing gap, so three cards get four equal gaps.
 */
package bonuses.available

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.channel.getDimensionPixelOffset
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import androidx.recyclerview.widget.RecyclerView

class BonusSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {

    companion object {
        const val SPACING = 8
    }

    private val spacing = context.getDimensionPixelOffset(id = ResourceIds3.EDGE_SPACING)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val position = parent.getChildAdapterPosition(view)
        // A view being removed has no adapter position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) return

        if (position == 0) {
            outRect.left = spacing
        }

        outRect.right = spacing
    }
}
