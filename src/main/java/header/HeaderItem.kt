package header

import android.view.LayoutInflater
import android.view.ViewGroup
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import com.lorremex.trading.R

/**
 * The signals list's header: its title and the button that opens the signals' description.
 * Written: no file holds it (DorveMexMapper adds it first).
 */
object HeaderItem : DelegateItem {
    override val id: String = "header"
}

class HeaderItemDelegate(
    private val onDescriptionClick: () -> Unit,
) : AdapterDelegate() {

    override fun isForViewType(item: DelegateItem) = item is HeaderItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> = HeaderItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_dorve_mex_header, parent, false),
        onDescriptionClick,
    )
}

class HeaderItemViewHolder(
    view: android.view.View,
    onDescriptionClick: () -> Unit,
) : DelegateViewHolder<HeaderItem>(view) {

    init {
        view.findViewById<android.view.View>(R.id.descriptionButton)!!.setOnClickListener { onDescriptionClick() }
    }

    override fun onBind(item: HeaderItem) = Unit
}
