/*
 * Holds one swatch's color and a mutable selection flag that the adapter toggles.
 */
package colorpicker

data class ColorPickerItem(val color: Int, var isSelected: Boolean) {
    override fun toString(): String = "ColorPickerItemVO(color=$color, isSelected=$isSelected)"
}
