/*
 * Renders one transaction status row: an icon, an optional coloured progress connector, a name, an
 * optional description that may hold a clickable link, and optional info text. The binding is
 * inflated into the parent unless one is passed in. bind runs again each time the holder is reused
 * for another item.
 */
package transactionstatus

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemTransactionDetailStatusBinding
import app.ui.textview.setClickableLinks
import app.transaction.detail.TransactionDetailStatusVO
import app.stories.args.ViewBindingInflater
import app.channel.layoutInflater

class StatusViewHolder(
    parent: ViewGroup,
    private val descriptionButtonClickListener: () -> Unit,
    private val binding: AdapterItemTransactionDetailStatusBinding =
        ViewBindingInflater(AdapterItemTransactionDetailStatusBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(vo: TransactionDetailStatusVO) {
        binding.check.setImageDrawable(vo.icon)
        // The connector group shows only when a progress colour exists, and its header, bar and
        // footer all take that one colour.
        binding.toNextStatusProgressGroup.isVisible = vo.progressColor != null
        if (vo.progressColor != null) {
            binding.toNextStatusProgressHeader.setColorFilter(vo.progressColor)
            binding.toNextStatusProgress.setBackgroundColor(vo.progressColor)
            binding.toNextStatusProgressFooter.setColorFilter(vo.progressColor)
        }
        binding.status.majorTextView.text = vo.name
        // The description text and colour are set only when a description exists.
        binding.status.minorTextView.isVisible = vo.description != null
        if (vo.description != null) {
            binding.status.minorTextView.text = vo.description
            binding.status.minorTextView.setTextColor(vo.descriptionColor)
        }
        // A link is made only when both description and link text exist, and the map ties that
        // link text to the shared click callback.
        if (vo.description != null && vo.descriptionLink != null) {
            binding.status.minorTextView.setClickableLinks(
                false,
                true,
                false,
                mapOf(vo.descriptionLink to descriptionButtonClickListener)
            )
        }
        binding.info.isVisible = vo.info != null
        // The text is set even when info is null, which clears any text left from a previously
        // bound item.
        binding.info.text = vo.info
    }
}
