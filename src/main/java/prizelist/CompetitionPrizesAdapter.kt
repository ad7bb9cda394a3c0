/*
 * Shows a competition's prize rows through ListAdapter, which diffs each submitted list against
 * the previous one in the background using DIFF and rebinds only the rows that changed.
 */
package prizelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemCompetitionPrizeBinding
import prizemodel.CompetitionPrizeItemVo

/** The prize rows of a competition, each on its `adapter_item_competition_prize` row. */
class CompetitionPrizesAdapter :
    ListAdapter<CompetitionPrizeItemVo, CompetitionPrizesAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: AdapterItemCompetitionPrizeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AdapterItemCompetitionPrizeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.placeLabel.text = item.place
        holder.binding.prizeLabel.text = item.prize
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CompetitionPrizeItemVo>() {
            // A row's identity is its place text, compared through toString because place is a
            // CharSequence with no content equality of its own.
            override fun areItemsTheSame(oldItem: CompetitionPrizeItemVo, newItem: CompetitionPrizeItemVo) =
                oldItem.place.toString() == newItem.place.toString()

            // Compares place and prize through the data class's equals; an unequal pair rebinds
            // the row.
            override fun areContentsTheSame(oldItem: CompetitionPrizeItemVo, newItem: CompetitionPrizeItemVo) =
                oldItem == newItem
        }
    }
}
