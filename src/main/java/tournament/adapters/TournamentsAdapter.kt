/*
 * Shows tournament rows in a RecyclerView with one of three view holders, chosen by the row's
 * class. The type returned by getItemViewType decides the holder built in onCreateViewHolder, and
 * onBindViewHolder casts the holder back by the item's class, so the two must agree. DiffUtil
 * matches rows by id and class, then compares them by data-class equality.
 */
package tournament.adapters

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import tournament.items.AvailableItem
import tournament.items.FinishedTournamentAdapterItem
import tournament.items.ParticipatingItem
import tournament.items.TournamentItem

/** A list of tournaments, each row by its kind; a click on a row hands on its tournament's id. */
class TournamentsAdapter(
    private val onTournamentClick: (Long) -> Any?,
) : ListAdapter<TournamentItem, TournamentViewHolder>(DIFF) {

    /**
     * Any item that is neither available nor participating gets the finished type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is AvailableItem -> AVAILABLE
        is ParticipatingItem -> PARTICIPATING
        else -> FINISHED
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TournamentViewHolder {
        // NO_POSITION, which a holder reports for a row being removed or not yet laid out, is
        // ignored. The id is read at click time, so it follows list updates.
        val onItemClick: (Int) -> Unit = { position ->
            if (position != RecyclerView.NO_POSITION) onTournamentClick(getItem(position).id)
        }
        return when (viewType) {
            AVAILABLE -> AvailableViewHolder(parent, onItemClick)
            PARTICIPATING -> ParticipatingViewHolder(parent, onItemClick)
            else -> FinishedViewHolder(parent, onItemClick)
        }
    }

    override fun onBindViewHolder(holder: TournamentViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is AvailableItem -> (holder as AvailableViewHolder).bind(item)
            is ParticipatingItem -> (holder as ParticipatingViewHolder).bind(item)
            is FinishedTournamentAdapterItem -> (holder as FinishedViewHolder).bind(item)
        }
    }

    private companion object {
        const val AVAILABLE = 0
        const val PARTICIPATING = 1
        const val FINISHED = 2

        val DIFF = object : DiffUtil.ItemCallback<TournamentItem>() {
            // The same id under a different row kind counts as a different item, so that row gets
            // a fresh holder of the right type.
            override fun areItemsTheSame(oldItem: TournamentItem, newItem: TournamentItem) =
                oldItem.id == newItem.id && oldItem.javaClass == newItem.javaClass

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: TournamentItem, newItem: TournamentItem) = oldItem == newItem
        }
    }
}
