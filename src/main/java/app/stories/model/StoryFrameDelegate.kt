/*
 * Supplies the delegate adapter with view holders for story frames: isForViewType accepts only
 * StoryFrameAdapterItem instances, and createViewHolder builds a holder that receives the touch
 * handler, insets flow and button callback given to this delegate.
 */
package app.stories.model

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.delegate.AdapterDelegate
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.StateFlow

class StoryFrameDelegate(
    private val onTouch: (view: View, event: MotionEvent) -> Boolean,
    private val insetsFlow: StateFlow<WindowInsetsCompat?>,
    private val onActionButtonClick: (StoryFrameAdapterItem) -> Unit,
) : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        // Each new holder gets the same callback and flow instances, so all holders observe one
        // shared insets state.
        return StoryFrameAdapterViewHolder(parent, onTouch, insetsFlow, onActionButtonClick)
    }

    override fun isForViewType(item: DelegateItem): Boolean {
        return item is StoryFrameAdapterItem
    }

}
