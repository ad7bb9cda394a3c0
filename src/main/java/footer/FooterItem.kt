package footer

import android.view.ViewGroup
import android.view.LayoutInflater
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import com.lorremex.trading.databinding.AdapterItemCashierFooterBinding

/**
 * The last row of the cashier's payment list, the room left below the methods. Written because no
 * file holds it: PaymentListFactory ends the list with it and the spacing decorations look for it.
 */
class FooterItem : DelegateItem {
    override val id: String get() = "footer"

    override fun equals(other: Any?): Boolean = other is FooterItem

    override fun hashCode(): Int = id.hashCode()
}

class FooterDelegate : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem): Boolean = item is FooterItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        object : DelegateViewHolder<FooterItem>(
            AdapterItemCashierFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
        ) {
            override fun onBind(item: FooterItem) = Unit
        }
}
