/*
 * Shows color swatches in a RecyclerView and tracks one selected position. Each view holder
 * reports clicks through changeSelectedColor, which clears the old item's flag, sets the new one
 * and asks RecyclerView to rebind both rows. selectedColor reads and writes the selection by color
 * value, not by position.
 */
package colorpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ColorPickerAdapter(private val items: List<ColorPickerItem>) : RecyclerView.Adapter<ColorPickerViewHolder>() {
    private var selectedPosition = 0

    /**
     * Both rows are notified so the old swatch is unchecked and the new one checked on rebind; if
     * the position is out of range, getOrNull skips the flag update.
     */
    private fun changeSelectedColor(position: Int) {
        items.getOrNull(selectedPosition)?.isSelected = false
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        items.getOrNull(position)?.isSelected = true
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorPickerViewHolder {
        return ColorPickerViewHolder(parent, this::changeSelectedColor)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: ColorPickerViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    /**
     * Setting a color not in the list stores -1 as the position, so the getter falls back to the
     * first item's color; on an empty list items.first() throws NoSuchElementException.
     */
    var selectedColor: Int
        get() = (items.getOrNull(selectedPosition) ?: items.first()).color
        set(color) {
            changeSelectedColor(indexOfColor(color))
        }

    /**
     * Linear search that returns the first matching index, or -1 when no item has the color.
     */
    fun indexOfColor(color: Int): Int{
        for((index, colorPickerItem) in items.withIndex()){
            if(colorPickerItem.color==color){
                return index
            }
        }
        return -1
    }
}
