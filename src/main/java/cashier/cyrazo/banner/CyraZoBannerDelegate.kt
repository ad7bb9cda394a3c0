package cashier.cyrazo.banner

import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import viewmodel.ViewModelConfig

/**
 * Adapter delegate for displaying increased profit banner in a recycler view list.
 *
 * @param viewModelFactoryProvider The [ViewModelConfig] provided to the banner composition.
 */
internal class CyraZoBannerDelegate(
    private val viewModelFactoryProvider: ViewModelConfig,
) : AdapterDelegate() {
    /**
     * Every view holder gets the same config that was passed to this delegate.
     */
    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> {
        return CyraZoBannerViewHolder(parent, viewModelFactoryProvider = viewModelFactoryProvider)
    }

    /**
     * This claims every CyraZoBannerAdapterItem, whatever its banner type. The view
     * holder chooses the layout at bind time.
     */
    override fun isForViewType(item: DelegateItem): Boolean {
        return item is CyraZoBannerAdapterItem
    }
}
