package popuplist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets a popup be swiped away sideways once it has moved [swipeThreshold] pixels; the swiped
 * position goes to [onSwiped]. Popups are not dragged. Written because no file holds it:
 * PopupsView attaches it through an ItemTouchHelper.
 */
class PopupSwipeCallback(
    private val swipeThreshold: Float,
    private val onSwiped: (Int) -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean = false

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        val width = viewHolder.itemView.width
        return if (width > 0) swipeThreshold / width else super.getSwipeThreshold(viewHolder)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) onSwiped(position)
    }
}
