/*
 * Draws one currency picker row. Binding writes the item's text and switches the card's
 * background, stroke and label colours between the selected and unselected styles. A click on the
 * card root passes the bound item to the owner's callback. The holder never changes the selection
 * itself, so the row's look changes only when onBind gets an updated item.
 */
package taltaRio

import android.view.ViewGroup
import com.lorremex.trading.databinding.AdapterItemCurrencyBinding
import app.delegate.DelegateViewHolder
import app.channel.getColorCompat
import extensions.layoutInflater
import app.ui.recycler.context
import theme.Palette
import app.stories.args.ViewBindingInflater

internal class CurrencyViewHolder(
    parent: ViewGroup,
    onCurrencySelected: (CurrencyAdapterItem) -> Unit,
    private val binding: AdapterItemCurrencyBinding = ViewBindingInflater(AdapterItemCurrencyBinding::class.java).inflate(parent.context.layoutInflater, parent, false)
) : DelegateViewHolder<CurrencyAdapterItem>(binding.root) {

    /**
     * Colours are resolved once per holder, not on every bind.
     */
    private val selectedBackgroundColor = context.getColorCompat(Palette.selectedBackground)
    private val unselectedBackgroundColor = context.getColorCompat(Palette.unselectedBackground)
    private val unselectedTextColor = context.getColorCompat(Palette.unselectedText)
    private val unselectedStrokeColor = context.getColorCompat(Palette.unselectedStroke)
    private val selectedTextColor = context.getColorCompat(Palette.selectedText)

    init {
        binding.currencyItemRoot.setOnClickListener {
            onCurrencySelected.invoke(adapterItem)
        }
    }

    override fun onBind(item: CurrencyAdapterItem) {
        binding.currencyLabel.text = item.text
        // Both branches set all three colours, so a recycled view keeps none of its earlier style.
        if (item.isSelected) {
            applySelectedStyle()
        } else {
            applyUnselectedStyle()
        }
    }

    private fun applyUnselectedStyle() {
        binding.currencyItemRoot.apply {
            setCardBackgroundColor(unselectedBackgroundColor)
            setStrokeColor(unselectedStrokeColor)
        }
        binding.currencyLabel.setTextColor(unselectedTextColor)
    }

    private fun applySelectedStyle() {
        binding.currencyItemRoot.apply {
            setCardBackgroundColor(selectedBackgroundColor)
            setStrokeColor(unselectedBackgroundColor)
        }
        binding.currencyLabel.setTextColor(selectedTextColor)
    }
}
