/*
 * Inflates a row for an indicator already on the chart and turns taps on its edit, visibility and
 * remove buttons into calls of the matching callback with the row's adapter position. bind fills
 * the row from an ActiveIndicatorVO.
 */
package ui.indicators

import android.view.ViewGroup

import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater

import indicators.list.ActiveIndicatorVO

import com.lorremex.trading.databinding.AdapterItemIndicatorActiveBinding

class ActiveIndicatorViewHolder(
    parent: ViewGroup,
    onEditClick: (Int) -> Unit,
    onToggleVisibilityClick: (Int) -> Unit,
    onRemoveClick: (Int) -> Unit,
    private val binding: AdapterItemIndicatorActiveBinding =
        ViewBindingInflater(AdapterItemIndicatorActiveBinding::class.java)
            .inflate(parent.context.layoutInflater, parent, false)
) : BaseIndicatorViewHolder(binding.root) {

    init {
        // Each listener reads bindingAdapterPosition at tap time, so a row that has moved reports
        // its current index. While the row is being removed, the position can be
        // RecyclerView.NO_POSITION (-1).
        binding.editButton.setOnClickListener {
            onEditClick(this@ActiveIndicatorViewHolder.bindingAdapterPosition)
        }
        binding.visibilityButton.setOnClickListener {
            onToggleVisibilityClick(this@ActiveIndicatorViewHolder.bindingAdapterPosition)
        }
        binding.removeButton.setOnClickListener {
            onRemoveClick(this@ActiveIndicatorViewHolder.bindingAdapterPosition)
        }
    }

    fun bind(vo: ActiveIndicatorVO) {
        binding.indicatorName.setContentText(vo.name)
        binding.indicatorName.setDescriptionText(vo.settings)
        binding.indicatorIcon.setImageResource(vo.iconRes)
        binding.visibilityButton.setImageResource(vo.statusColorRes)
        // The button's selected state follows isVisible.
        binding.visibilityButton.isSelected = vo.isVisible
    }
}
