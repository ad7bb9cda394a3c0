/*
 * Builds a scroll-controlled GridLayoutManager whose span count and per-item spans come from the
 * receiving GridSpanSizeLookup.
 */
package grid

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.lorremex.trading.utils.recyclerview.GridLayoutManagerWithScrollControl

fun GridSpanSizeLookup.createGridLayoutManager(
    context: Context,
    autoScrollOnlyToEditTexts: Boolean
): GridLayoutManager {
    val layoutManager = GridLayoutManagerWithScrollControl(
        context,
        spanCount,
        autoScrollOnlyToEditTexts
    )
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Spans are capped at the manager's span count, so a provider asking for 5 in a
            // 3-column grid gets 3.
            return spanSizeAt(position).coerceAtMost(layoutManager.spanCount)
        }
    }
    return layoutManager
}
