/*
 * Binds one row for an available tournament. By default the constructor inflates its own layout
 * binding without attaching it to the parent, because RecyclerView adds the row itself. bind then
 * copies the image, name, status styling and prize from an AvailableItem onto the views.
 */
package tournament.adapters

import android.view.ViewGroup
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemTournamentAvailableBinding
import tournament.items.AvailableItem

class AvailableViewHolder(
    parent: ViewGroup,
    onItemClick: (Int) -> Unit,
    private val binding: AdapterItemTournamentAvailableBinding =
        ViewBindingInflater(AdapterItemTournamentAvailableBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : TournamentViewHolder(binding.root, onItemClick) {

    fun bind(adapterItem: AvailableItem) = with(binding) {
        loadImage(adapterItem.imageRequest, image)
        name.text = adapterItem.tournamentName

        // One status colour tints both the icon and the label text, so the two always match for
        // every status.
        statusIcon.setImageResource(adapterItem.status.iconRes)
        statusIcon.setColorFilter(adapterItem.status.color)
        statusLabel.setTextColor(adapterItem.status.color)
        statusLabel.text = adapterItem.status.label

        prizeTextTiles.majorTextView.text = adapterItem.prize
    }
}
