/*
 * Runs a callback on the first scroll event with no horizontal movement, then unregisters itself
 * from that RecyclerView.
 */
package app.ui.textview

import androidx.recyclerview.widget.RecyclerView

class ScrollOnceListener(private val onItemsInitialized: () -> Unit) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(recyclerView, dx, dy)

    if(dx == 0) {
      onItemsInitialized()
      recyclerView.removeOnScrollListener(this)
    }
  }
}
