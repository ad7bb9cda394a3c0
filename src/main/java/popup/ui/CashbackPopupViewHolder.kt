/*
 * Fills the cashback popup layout with the text from a CashbackPopupData and keeps its
 * CashbackPopupVO in a field. Click handling comes from PopupViewHolder with the given listener.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import cashback.CashbackPopupVO
import app.common2.CashbackPopupData
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewPopupCashbackBinding
import popup.listener.OnPopupClickListener

internal class CashbackPopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupCashbackBinding = ViewBindingInflater(ViewPopupCashbackBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : PopupViewHolder(binding.root, onPopupClickListener) {

    /**
     * Only bind assigns this, so reading it before the first bind throws.
     */
    private lateinit var popupVO: CashbackPopupVO

    fun bind(popupData: CashbackPopupData) {
        popupVO = popupData.popupVO

        binding.popupText.text = popupVO.text
    }
}
