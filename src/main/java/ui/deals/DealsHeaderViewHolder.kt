/*
 * Inflates the deals-list header row without attaching it to the parent, and shows the
 * DealsHeader's text in its label.
 */
package ui.deals

import app.channel.layoutInflater
import app.deals2.DealsHeader
import app.stories.args.ViewBindingInflater
import android.view.ViewGroup
import com.lorremex.trading.databinding.AdapterItemDealsHeaderBinding

class DealsHeaderViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemDealsHeaderBinding =
        ViewBindingInflater(AdapterItemDealsHeaderBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false),
) : DealViewHolder(binding.root) {

    /**
     * Each bind overwrites the label, so a recycled header never keeps old text.
     */
    fun bind(header: DealsHeader) {
        binding.labelDeals.setText(header.text)
    }
}
