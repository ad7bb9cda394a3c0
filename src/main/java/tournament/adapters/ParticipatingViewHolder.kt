/*
 * Binds one row for a tournament the user is in. It inflates its binding unattached, then fills
 * the image, name, optional place, balance and progress bar from a ParticipatingItem.
 */
package tournament.adapters

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemTournamentParticipatingBinding
import tournament.items.ParticipatingItem

class ParticipatingViewHolder(
    parent: ViewGroup,
    onItemClick: (Int) -> Unit,
    private val binding: AdapterItemTournamentParticipatingBinding =
        ViewBindingInflater(AdapterItemTournamentParticipatingBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : TournamentViewHolder(binding.root, onItemClick) {

    fun bind(adapterItem: ParticipatingItem) = with(binding) {
        loadImage(adapterItem.imageRequest, image)
        name.text = adapterItem.tournamentName
        place.text = adapterItem.place
        // Set on every bind, so a recycled holder never keeps the previous item's visibility.
        place.isVisible = adapterItem.isPlaceVisible

        balanceTextTiles.majorTextView.text = adapterItem.balance
        // Passing true animates the bar from its current value to the new one.
        progress.progressValue.setProgressCompat(
            adapterItem.progress,
            true
        )
        progress.progressText.text = adapterItem.progressText
    }
}
