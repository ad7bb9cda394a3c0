package gartalin

import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

import android.view.ViewGroup

/**
 * Handles every ActualRalmeVoAdapterItem; each holder it creates gets the same use-button
 * callback.
 */
class ActualRalmeVoDelegate(
    private val onUseButtonClick: (ActualRalmeVoAdapterItem) -> Unit
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem): Boolean {
        return item is ActualRalmeVoAdapterItem
    }

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return ActualRalmeVoViewHolder(parent, onUseButtonClick)
    }
}
