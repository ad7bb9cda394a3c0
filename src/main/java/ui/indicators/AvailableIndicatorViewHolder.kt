/*
 * Inflates a row for an indicator that can be added, reports a tap anywhere on the row as its
 * adapter position, and binds the name, icon and badge from an IndicatorVO.
 */
package ui.indicators

import android.view.ViewGroup

import androidx.core.view.isVisible

import app.indicators2.IndicatorVO
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater

import com.lorremex.trading.databinding.AdapterItemIndicatorAvailableBinding

class AvailableIndicatorViewHolder(
    parent: ViewGroup,
    onItemClicked: (Int) -> Unit,
    private val binding: AdapterItemIndicatorAvailableBinding =
        ViewBindingInflater(AdapterItemIndicatorAvailableBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : BaseIndicatorViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            onItemClicked(this@AvailableIndicatorViewHolder.bindingAdapterPosition)
        }
    }

    fun bind(vo: IndicatorVO) {
        binding.indicatorName.setText(vo.name)
        binding.indicatorIcon.setImageResource(vo.icon)
        // The badge shows when isBadgeVisible is true and is set to GONE otherwise, so it takes no
        // space.
        binding.badgeView.isVisible = vo.isBadgeVisible
    }
}
