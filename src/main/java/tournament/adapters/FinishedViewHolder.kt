/*
 * Binds one row for a finished tournament: it inflates its binding unattached to the parent, then
 * fills the image, name and place from a FinishedTournamentAdapterItem. Click handling and image
 * reuse come from TournamentViewHolder.
 */
package tournament.adapters

import android.view.ViewGroup
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemTournamentFinishedBinding
import tournament.items.FinishedTournamentAdapterItem

class FinishedViewHolder(
    parent: ViewGroup,
    onItemClick: (Int) -> Unit,
    private val binding: AdapterItemTournamentFinishedBinding =
        ViewBindingInflater(AdapterItemTournamentFinishedBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : TournamentViewHolder(binding.root, onItemClick) {

    fun bind(adapterItem: FinishedTournamentAdapterItem) = with(binding) {
        // Skipped when this holder last loaded the same URL.
        loadImage(adapterItem.imageRequest, image)
        name.text = adapterItem.name
        place.text = adapterItem.place
    }
}
