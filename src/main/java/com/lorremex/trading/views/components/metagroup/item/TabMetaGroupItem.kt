/*
 * Fills in a meta group item with a tab-style layout inflated into this view, including a badge
 * view, so setNewBadgeVisibility takes effect here. Selecting or deselecting also recolors the
 * count text after the base class updates the background and name color.
 */
package com.lorremex.trading.views.components.metagroup.item

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.lorremex.trading.databinding.ComponentEvvaNorItemBinding
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater

class TabMetaGroupItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MetaGroupItem(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view in one step.
     */
    private val binding = ViewBindingInflater(ComponentEvvaNorItemBinding::class.java)
        .inflate(this.context.layoutInflater, this, true)

    override val layoutContainer: ViewGroup
        get() = binding.tabMetaGroupRoot
    override val name: TextView
        get() = binding.tabMetaGroupName
    override val countIndicatorView: TextView
        get() = binding.tabMetaGroupCount
    /**
     * Declared non-null, narrowing the base type, because this layout always provides a badge.
     */
    override val newBadgeView: TextView
        get() = binding.badgeView

    override fun select() {
        super.select()
        // Called after super so the count matches the name's selected color.
        binding.tabMetaGroupCount.setTextColor(selectedTextColor)
    }

    override fun deselect() {
        super.deselect()
        binding.tabMetaGroupCount.setTextColor(normalTextColor)
    }
}
