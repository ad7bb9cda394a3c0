package infomessage

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.delegate.AdapterDelegate
import app.delegate.DelegateItem
import app.delegate.DelegateViewHolder
import app.deposit2.InfoMessageVO
import com.lorremex.trading.R

/**
 * A payment method's note in the deposit form's list (its links open through the deposit form's
 * info message use case). Written because no file holds it: DepositViewStateMapper adds it.
 */
data class InfoMessageItem(override val id: String, val vo: InfoMessageVO) : DelegateItem

class InfoMessageDelegate : AdapterDelegate() {
    override fun isForViewType(item: DelegateItem): Boolean = item is InfoMessageItem

    override fun createViewHolder(parent: ViewGroup): DelegateViewHolder<*> =
        object : DelegateViewHolder<InfoMessageItem>(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_deposit_info_message, parent, false),
        ) {
            override fun onBind(item: InfoMessageItem) {
                val text = itemView as TextView
                text.text = item.vo.message
                text.movementMethod = LinkMovementMethod.getInstance()
            }
        }
}
