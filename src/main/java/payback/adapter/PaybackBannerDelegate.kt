/*
 * Routes PaybackBannerItem entries in a delegate-based adapter to PaybackBannerViewHolder, handing
 * the same click callback to every holder it creates.
 */
package payback.adapter

import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.delegate.AdapterDelegate
import android.view.ViewGroup

internal class PaybackBannerDelegate(
    private val onClick: () -> Unit,
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem): Boolean = item is PaybackBannerItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        PaybackBannerViewHolder(parent, onClick)
}
