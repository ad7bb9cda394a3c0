package app.jalnora

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder

class PaymentsAvailabilityUseCase : AdapterDelegate() {

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return JalnoRaViewHolder(parent)
    }

    /**
     * Matches by type only, so every JalnoRaAdapterItem gets a JalnoRaViewHolder
     * whatever its id.
     */
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is JalnoRaAdapterItem
    }
}
