/*
 * Inflates one leaderboard row through a view-binding helper and copies a LeaderboardAdapterItem
 * into its four text views.
 */
package bgG99Fpem1kI4kx8sO2hq214W

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemLeaderboardBinding

/**
 * The default binding is inflated against the parent without attaching, so RecyclerView adds the
 * root itself.
 */
class LeaderboardViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemLeaderboardBinding = ViewBindingInflater(
        AdapterItemLeaderboardBinding::class.java
    ).inflate(layoutInflater(parent.context), parent, false)
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * All fields are rewritten on every bind, so recycled rows keep nothing from a previous item;
     * id and isCurrentUser are not read here.
     */
    fun bind(item: LeaderboardAdapterItem) {
        binding.place.setText(item.place)
        binding.name.setText(item.name)
        binding.name.setCompoundDrawablesWithIntrinsicBounds(item.flagIconRes, 0, 0, 0)
        binding.balance.setText(item.balance)
        binding.prize.setText(item.prize)
        binding.place.setTextColor(item.textColor)
        binding.name.setTextColor(item.textColor)
        binding.balance.setTextColor(item.textColor)
        binding.prize.setTextColor(item.textColor)
    }
}
