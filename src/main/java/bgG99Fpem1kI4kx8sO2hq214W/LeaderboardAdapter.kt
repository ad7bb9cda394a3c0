/*
 * Supplies leaderboard rows to a RecyclerView; the ListAdapter compares each submitted list using
 * the shared diff callback and binds changed positions.
 */
package bgG99Fpem1kI4kx8sO2hq214W

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

class LeaderboardAdapter : ListAdapter<LeaderboardAdapterItem, LeaderboardViewHolder>(DependencyAccessors.diffCallback) {

    /**
     * Every view type gets the same holder, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaderboardViewHolder {
        return LeaderboardViewHolder(parent)
    }

    override fun onBindViewHolder(holder: LeaderboardViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
