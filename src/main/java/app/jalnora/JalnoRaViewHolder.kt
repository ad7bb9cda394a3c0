/*
 * Shows JalnoRa in a ComposeView built from the parent's context.
 */
package app.jalnora

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.delegate.DelegateViewHolder

class JalnoRaViewHolder(parent: ViewGroup) :
    DelegateViewHolder<JalnoRaAdapterItem>(ComposeView(parent.context)) {

    /**
     * The item's fields are ignored, so every bind sets the same themed content.
     */
    override fun onBind(item: JalnoRaAdapterItem) {
        (itemView as ComposeView).setContent(JalnoRaComposables.previewLambda)
    }

}
