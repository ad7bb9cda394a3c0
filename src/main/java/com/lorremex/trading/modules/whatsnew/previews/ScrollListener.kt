/*
 * Sends every scroll state change to the fragment's handleScrollStateChanged along with the
 * RecyclerView. newState is dropped, so the fragment receives only the view.
 */
package com.lorremex.trading.modules.whatsnew.previews

import androidx.recyclerview.widget.RecyclerView

class ScrollListener internal constructor(private val fragment: WhatsNewPostPreviewsFragment) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(
		recyclerView: RecyclerView,
		newState: Int,
	) {
		fragment.handleScrollStateChanged(recyclerView)
	}
}
