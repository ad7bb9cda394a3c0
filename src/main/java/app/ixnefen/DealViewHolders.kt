/*
 * Holds the deals list's total row, which inflates the header layout into its parent without
 * attaching it and writes a total entry's income and volume into the row's one label.
 */
package app.ixnefen

import android.view.ViewGroup
import app.channel.layoutInflater
import app.deals2.TotalSumEntry
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemDealsHeaderBinding
import ui.deals.DealViewHolder

object DealViewHolders {

    /** The deals list's total row: the open deals' income and volume. */
    class DealsTitleViewHolder(
        parent: ViewGroup,
        private val binding: AdapterItemDealsHeaderBinding =
            ViewBindingInflater(AdapterItemDealsHeaderBinding::class.java).inflate(parent.context.layoutInflater, parent, false),
    ) : DealViewHolder(binding.root) {

        fun bind(entry: TotalSumEntry) {
            // For income 12.5 and volume 300, the label reads "12.5 / 300". Each value goes in as
            // its own toString, with no formatting here.
            binding.labelDeals.text = "${entry.income} / ${entry.volume}"
        }
    }
}
