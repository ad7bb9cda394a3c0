/*
 * A menu-style meta-group item that hands its inflated views and two backgrounds to MetaGroupItem
 * and declares that it has no new-badge view. It extends the base select and deselect behaviour by
 * tinting an optional icon.
 */
package com.lorremex.trading.views.components.metagroup.item

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ComponentMetaGroupMenuItemBinding
import extensions.layoutInflater
import extensions.resolveColor
import extensions.resolveDrawable
import app.stories.args.ViewBindingInflater

class MenuMetaGroupItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : MetaGroupItem(context, attrs, defStyleAttr) {

    private val binding = ViewBindingInflater(ComponentMetaGroupMenuItemBinding::class.java).inflate(layoutInflater(this.context), this, true)

    /**
     * Resolved once at construction and used as the icon tint while the item is deselected.
     */
    private val iconTintColor = resolveColor(context, R.color.main50)

    override val layoutContainer: ViewGroup
        get() = binding.metaGroupRoot
    override val countIndicatorView: TextView
        get() = binding.metaGroupCount
    override val name: TextView
        get() = binding.metaGroupName
    override val newBadgeView: TextView?
        get() = null

    override val normalBackground: Drawable? = resolveDrawable(context, R.drawable.background_selectable_cornered_main_100)
    override val selectedBackground: Drawable? = resolveDrawable(context, R.drawable.background_button_primary_disabled)

    override fun select() {
        // The base select runs first, and the icon then takes the base class's selectedTextColor.
        // SRC_ATOP recolours the icon but keeps its transparent areas.
        super.select()
        // The binding exposes the icon as nullable, so each use is guarded and does nothing when
        // the view is absent.
        if (binding.metaGroupIcon != null) {
            binding.metaGroupIcon?.colorFilter = PorterDuffColorFilter(selectedTextColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun deselect() {
        super.deselect()
        if (binding.metaGroupIcon != null) {
            binding.metaGroupIcon?.colorFilter = PorterDuffColorFilter(iconTintColor, PorterDuff.Mode.SRC_ATOP)
        }
    }

    /**
     * Expects a drawable resource id.
     */
    fun setIcon(icon: Int) {
        if (binding.metaGroupIcon != null) {
            binding.metaGroupIcon?.setImageResource(icon)
        }
    }

    companion object
}
