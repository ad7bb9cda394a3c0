/*
 * A delegate adapter that also answers span sizes: items implementing SpanSizeProvider choose
 * their own span, and all others take the full spanCount.
 */
package grid

import app.delegate.AdapterDelegate
import app.delegate.DelegateAdapter

class GridSpanSizeLookup(spanCount: Int, vararg delegates: AdapterDelegate) :
    DelegateAdapter(*delegates) {
    var spanCount: Int = spanCount
        private set

    fun spanSizeAt(position: Int): Int {
        val item = getItemAt(position)
        return if (item is SpanSizeProvider) {
            item.spanSize()
        } else {
            spanCount
        }
    }
}
