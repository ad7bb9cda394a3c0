/*
 * Shows a header row in a RecyclerView: the holder inflates its own binding from the parent's
 * context, and bind copies the item's text into the header view.
 */
package app.cfd.asset

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stories.args.ViewBindingInflater
import extensions.layoutInflater
import com.lorremex.trading.databinding.AdapterItemAssetsHeaderBinding

class AssetsHeaderViewHolder(parent: ViewGroup,
                             private val binding: AdapterItemAssetsHeaderBinding =
                                     ViewBindingInflater(
                                             AdapterItemAssetsHeaderBinding::class.java).inflate(
                                             layoutInflater(parent.context),
                                             parent,
                                             false)) : RecyclerView.ViewHolder(
        binding.root) {

    /**
     * Sets only the text, so a recycled holder carries nothing else over from its previous item.
     */
    fun bind(adapterItem: AssetsHeaderAdapterItem) {
        binding.header.text = adapterItem.text
    }
}
