/*
 * Fills in a meta group item with a list-style layout inflated into this view, pointing the base
 * class's container, name and count views at it. Selection state also recolors the count text
 * along with the name.
 */
package com.lorremex.trading.views.components.metagroup.item

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.lorremex.trading.databinding.ComponentMetaGroupListItemBinding
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater

class ListMetaGroupItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MetaGroupItem(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view in one step; the getters below read from it on each
     * access.
     */
    private val binding = ViewBindingInflater(ComponentMetaGroupListItemBinding::class.java)
        .inflate(this.context.layoutInflater, this, true)

    override val layoutContainer: ViewGroup
        get() = binding.metaGroupRoot
    override val name: TextView
        get() = binding.metaGroupName
    override val countIndicatorView: TextView
        get() = binding.metaGroupCount
    /**
     * This layout has no badge, so setNewBadgeVisibility on this item does nothing.
     */
    override val newBadgeView: TextView?
        get() = null


    override fun select() {
        super.select()
        // Runs after the base class has set the background and name color, so the count matches
        // the selected name.
        binding.metaGroupCount.setTextColor(selectedTextColor)
    }

    override fun deselect() {
        super.deselect()
        binding.metaGroupCount.setTextColor(normalTextColor)
    }
}
