package popuplist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the popup stack: [offset] on both sides of each popup and above the first, [spacing]
 * between two popups. Written because no file holds it: PopupsView adds it with the two dimens.
 */
class PopupItemDecoration(
    private val offset: Int,
    private val spacing: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = offset
        outRect.right = offset
        outRect.top = if (position == 0) offset else spacing
    }
}
