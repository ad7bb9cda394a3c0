package app.leaderboard.toptraders

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.getColorCompat
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater as ViewBindingFactory
import app.ui.recycler.context
import app.ui.textview.setBackgroundTint
import app.ui.textview.setBackgroundTintRes
import com.lorremex.trading.databinding.AdapterItemTopTraderBinding

/**
 * The binding is inflated with attachToRoot false because the RecyclerView attaches the item view
 * itself.
 */
class TopTraderViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemTopTraderBinding =
        ViewBindingFactory(AdapterItemTopTraderBinding::class.java).inflate(parent.context.layoutInflater(), parent, false)
) : DelegateViewHolder<TopTraderItem>(binding.root) {

    /**
     * Holders are recycled, so every view property is set on each bind. Any property skipped here
     * would keep the styling of the item bound before.
     */
    override fun onBind(item: TopTraderItem) {
        binding.run {
            topTraderItemRoot.setBackgroundTintRes(item.getItemBackgroundRes())
            positionLabel.setText(item.getPosition())
            positionLabel.setTextColor(context.getColorCompat(item.getPositionColorRes()))
            positionLabel.setBackgroundTintRes(item.getPositionBackgroundColorRes())
            // Text appearance is applied before the text colors below, because an appearance that
            // defines its own color would overwrite them.
            userNicknameLabel.setTextAppearance(item.getTextAppearanceRes())
            userProfitLabel.setTextAppearance(item.getTextAppearanceRes())
            userFlagIcon.setImageResource(item.getFlagIconRes())
            userIcon.setBackgroundTint(context.getColorCompat(item.getUserIconColorRes()))
            userIcon.isVisible = item.isUserIconVisible()
            userNicknameLabel.text = item.getNickname()
            userNicknameLabel.setTextColor(context.getColorCompat(item.getNicknameColorRes()))
            userProfitLabel.text = item.getProfit()
            userProfitLabel.setTextColor(context.getColorCompat(item.getProfitColorRes()))
        }
    }
}
