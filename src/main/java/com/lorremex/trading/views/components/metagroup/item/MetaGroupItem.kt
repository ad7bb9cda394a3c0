/*
 * Base for a selectable meta group entry: subclasses supply the container, name, count and
 * optional badge views, and this class sets their text and visibility and swaps background and
 * text color between normal and selected states. Callers drive selection by calling select or
 * deselect; nothing here records which state is current.
 */
package com.lorremex.trading.views.components.metagroup.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.channel.lazyColor
import app.channel.lazyDrawable
import com.lorremex.trading.R

abstract class MetaGroupItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Subclasses back these with views from their own binding, which Kotlin initializes after this
     * constructor runs, so this class must not read them during its own construction.
     */
    protected abstract val layoutContainer: ViewGroup
    protected abstract val name: TextView
    protected abstract val countIndicatorView: TextView
    protected abstract val newBadgeView: TextView?

    private val normalTextColorLazy by context.lazyColor(R.color.twilightBlue)
    private val selectedTextColorLazy by context.lazyColor(R.color.twilightBlue)

    private val normalBackgroundLazy by context.lazyDrawable(R.drawable.comp_meta_group_item_normal_bg)
    private val selectedBackgroundLazy by context.lazyDrawable(R.drawable.comp_meta_group_item_selected_bg, R.color.white)

    protected val normalTextColor: Int
        @ColorInt
        get() = normalTextColorLazy

    protected val selectedTextColor: Int
        @ColorInt
        get() = selectedTextColorLazy

    /**
     * Open so subclasses can supply other drawables; select and deselect read these on every call.
     */
    protected open val normalBackground: Drawable?
        get() = normalBackgroundLazy

    protected open val selectedBackground: Drawable?
        get() = selectedBackgroundLazy

    fun setGroupName(@StringRes id: Int) {
        name.setText(id)
    }

    fun setCount(count: String) {
        countIndicatorView.text = count
    }

    fun setCountVisibility(isVisible: Boolean) {
        countIndicatorView.isVisible = isVisible
    }

    fun setNewBadgeVisibility(isVisible: Boolean) {
        // With a null badge view the safe call skips the assignment, so this is a no-op.
        newBadgeView?.isVisible = isVisible
    }

    open fun select() {
        layoutContainer.background = selectedBackground
        name.setTextColor(selectedTextColor)
    }

    open fun deselect() {
        layoutContainer.background = normalBackground
        name.setTextColor(normalTextColor)
    }
}
