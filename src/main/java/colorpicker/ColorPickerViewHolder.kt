/*
 * Inflates one swatch button and passes its clicks to the adapter's callback as the holder's
 * adapter position. bind tints the button with the item's color and checks it when the item is
 * selected.
 */
package colorpicker

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ComponentColorPickerItemBinding
import extensions.layoutInflater

class ColorPickerViewHolder(parent: ViewGroup, onItemChecked: (Int) -> Unit, private val binding: ComponentColorPickerItemBinding = ViewBindingInflater(ComponentColorPickerItemBinding::class.java).inflate(layoutInflater(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The position is read when the click happens, so it follows moves; it can be
        // RecyclerView.NO_POSITION if the holder is no longer bound.
        binding.colorPickerButton.setOnClickListener { _ -> onItemChecked(this.bindingAdapterPosition) }
    }

    fun bind(vo: ColorPickerItem) {
        binding.colorPickerButton.buttonTintList = ColorStateList.valueOf(vo.color)
        binding.colorPickerButton.isChecked = vo.isSelected
    }
}
