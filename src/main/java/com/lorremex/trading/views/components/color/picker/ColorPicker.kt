/*
 * A horizontal strip of palette colours from which one is picked. The palette is resolved to
 * colour ints once, at construction, and handed to an adapter that holds the current selection.
 * setSelectedColor also keeps the colour here, so after each layout pass the strip scrolls toward
 * it when it lies past the last visible item.
 */
package com.lorremex.trading.views.components.color.picker

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import extensions.getColor
import extensions.layoutInflater
import app.indicators.settings.ColorPalette
import app.stories.args.ViewBindingInflater
import app.ui.recycler.setAdapterWithTransition
import colorpicker.ColorPickerAdapter
import colorpicker.ColorPickerDialog
import colorpicker.ColorPickerItem
import com.lorremex.trading.databinding.ComponentColorPickerBinding

class ColorPicker @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ComponentColorPickerBinding =
        ViewBindingInflater(ComponentColorPickerBinding::class.java).inflate(this.context.layoutInflater, this, true)
    /**
     * This initializer runs before the init block below, so setupRecycler already sees the
     * resolved list.
     */
    private val colors = ColorPalette.colorCodes.map { getColor(context, it.value) }
    private lateinit var colorPickerAdapter: ColorPickerAdapter
    /**
     * Stays null until setSelectedColor is called, and while it is null onLayout does no
     * scrolling.
     */
    private var selectedColor: Int? = null

    init {
        setupRecycler()
    }

    private fun getPickerAdapterItems(): List<ColorPickerItem> {
        // Every item starts unselected, leaving the selection to the adapter's selectedColor.
        return colors.map { ColorPickerItem(it, false) }
    }

    // Scrolls only when the position lies beyond the last visible item.
    private fun scrollToPosition(position: Int) {
        // The cast holds because setupRecycler installs a LinearLayoutManager. For example, with
        // the last visible position at 4, position 7 scrolls, but position 2 does not even if it
        // is off screen to the left.
        val layoutManager = binding.colorPickerRecycler.layoutManager as LinearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (position > lastVisibleItemPosition) {
            binding.colorPickerRecycler.scrollToPosition(position)
        }
    }

    private fun setupRecycler() {
        val items = getPickerAdapterItems()
        // The adapter is assigned during init, so the lateinit property is set before any public
        // method can run.
        colorPickerAdapter = ColorPickerAdapter(items)
        binding.colorPickerRecycler.apply {
            layoutManager = LinearLayoutManager(this@ColorPicker.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(ColorPickerDialog(this@ColorPicker.context))
            setAdapterWithTransition(colorPickerAdapter)
        }
    }

    fun setSelectedColor(selectedColor: Int) {
        this.selectedColor = selectedColor
        // The colour is kept locally as well, for onLayout; getSelectedColor reads the adapter's
        // copy.
        colorPickerAdapter.selectedColor = selectedColor
    }

    fun getSelectedColor(): Int = colorPickerAdapter.selectedColor

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The scroll happens after layout, when the layout manager can report which items are
        // visible.
        selectedColor?.let {
            val position = colorPickerAdapter.indexOfColor(it)
            scrollToPosition(position)
        }
    }
}
