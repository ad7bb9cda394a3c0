/*
 * Displays one top-trader row: the constructor inflates the row binding under the parent, and
 * onBind copies every display field of a TopTraderAdapterItem onto those views, turning color
 * resource ids into color ints where a setter needs an int.
 */
package app.leaderboard.toptraders

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.channel.getColorCompat
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import app.ui.recycler.context
import app.ui.textview.setBackgroundTintColor
import app.ui.textview.setBackgroundTintRes
import com.lorremex.trading.databinding.AdapterItemTopTraderBinding
import app.leaderboard.toptraders.TopTraderAdapterItem as TopTraderItem

/**
 * The binding defaults to a fresh inflation, so callers normally pass only the parent; its root
 * becomes the holder's item view.
 */
internal class TopTraderViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemTopTraderBinding =
        ViewBindingInflater(AdapterItemTopTraderBinding::class.java).inflate(parent.context.layoutInflater(), parent, false)
) : DelegateViewHolder<TopTraderItem>(binding.root) {

    override fun onBind(item: TopTraderItem) {
        binding.run {
            topTraderItemRoot.setBackgroundTintRes(item.backgroundColorRes)
            positionLabel.setText(item.position)
            positionLabel.setTextColor(context.getColorCompat(item.positionColorRes))
            positionLabel.setBackgroundTintRes(item.positionBackgroundColorRes)
            // Text appearance is applied before the label colors set below because
            // TextView.setTextAppearance can also set a text color; reversing the order could let
            // the style's color win over the item's color.
            userNicknameLabel.setTextAppearance(item.textAppearanceRes)
            userProfitLabel.setTextAppearance(item.textAppearanceRes)
            userFlagIcon.setImageResource(item.flagIconRes)
            userIcon.setBackgroundTintColor(context.getColorCompat(item.userIconColorRes))
            userIcon.isVisible = item.isUserIconVisible
            userNicknameLabel.text = item.userNickname
            userNicknameLabel.setTextColor(context.getColorCompat(item.userIdColorRes))
            userProfitLabel.text = item.profit
            userProfitLabel.setTextColor(context.getColorCompat(item.profitColorRes))
        }
    }
}
