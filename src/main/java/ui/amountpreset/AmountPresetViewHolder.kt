/*
 * Shows one payment amount preset as a selectable card and reports taps on it. Each holder
 * inflates its binding once. onBind copies the preset's fields into that binding, and the listener
 * set in init passes on whichever item is bound at tap time.
 */
package ui.amountpreset

import app.stories.args.ViewBindingInflater
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.resources.ResourceIds
import app.ui.textview.clearFocusAndHideKeyboard
import app.ui.textview.setStartDrawableRes
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.databinding.AdapterItemCardAmountPresetBinding

class AmountPresetViewHolder(
    parent: ViewGroup,
    private val onClick: (AmountPresetAdapterItem) -> Unit,
    private val binding: AdapterItemCardAmountPresetBinding = ViewBindingInflater(
        AdapterItemCardAmountPresetBinding::class.java
    ).inflate(
        parent.context.layoutInflater,
        parent,
        false
    )
) : DelegateViewHolder<AmountPresetAdapterItem>(binding.root) {

    override fun onBind(item: AmountPresetAdapterItem) {
        binding.apply {
            // Selection is set on every bind so a recycled card never keeps the previous item's
            // selected state.
            root.isSelected = item.vo.isSelected
            amount.text = item.vo.presetAmountText
            bonus.isVisible = item.vo.isBonusLabelVisible
            bonus.text = item.vo.bonus
            status.isVisible = item.vo.isStatusVisible
            status.setStartDrawableRes(item.vo.statusIcon, ResourceIds.statusIconTint)
            status.text = item.vo.status
        }
    }

    init {
        binding.root.setOnClickListener {
            // Focus and the soft keyboard are cleared before the callback runs.
            binding.root.clearFocusAndHideKeyboard()
            // NO_POSITION means the holder is detached or its position is pending after an adapter
            // change, so such a tap is ignored rather than reporting a stale item.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                onClick(adapterItem)
            }
        }
    }
}
