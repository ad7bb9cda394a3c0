package bgG99Fpem1kI4kx8sO2hq214W

import androidx.recyclerview.widget.DiffUtil

/**
 * Shared pieces of the leaderboard list: rows are the same entry when their ids match, and
 * unchanged when every shown field is equal.
 */
object DependencyAccessors {

    val diffCallback = object : DiffUtil.ItemCallback<LeaderboardAdapterItem>() {
        override fun areItemsTheSame(oldItem: LeaderboardAdapterItem, newItem: LeaderboardAdapterItem): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: LeaderboardAdapterItem, newItem: LeaderboardAdapterItem): Boolean =
            oldItem == newItem
    }
}
