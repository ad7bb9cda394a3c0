/*
 * Shows a discontinuance popup row in a RecyclerView. Unless a binding is passed in, the holder
 * inflates its own from the parent, and it hands the root view and click listener to
 * PopupViewHolder. bind writes the popup amount into the message text.
 */
package popup.ui

import android.view.ViewGroup
import app.channel.layoutInflater
import app.common2.DiscontinuancePopupData
import popup.listener.OnPopupClickListener
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewPopupTradingDiscontinuanceBinding

class DiscontinuancePopupViewHolder(
    parent: ViewGroup,
    onPopupClickListener: OnPopupClickListener,
    private val binding: ViewPopupTradingDiscontinuanceBinding =
            ViewBindingInflater(ViewPopupTradingDiscontinuanceBinding::class.java)
    .inflate(parent.context.layoutInflater, parent, false)
) : PopupViewHolder(binding.root, onPopupClickListener) {

    fun bind(popupData: DiscontinuancePopupData) {
        // The amount is passed as the format argument of the amountFormat string resource.
        binding.tradingMessagePopupRoot.text =
            context.getString(R.string.amountFormat, popupData.amount)
    }
}
