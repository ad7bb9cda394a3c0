package com.lorremex.trading.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.R

/**
 * A [AppBarLayout] that tracks its expanded/collapsed state.
 */
class AppBarLayoutWithExpandedState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.appBarLayoutStyle,
) : AppBarLayout(context, attrs, defStyleAttr) {

    /**
     * Starts true to match the initial expanded layout before any offset callback arrives.
     */
    private var expanded = true

    init {
        addOnOffsetChangedListener { _: AppBarLayout, verticalOffset: Int ->
            onOffsetChanged(
                verticalOffset,
            )
        }
    }

    private fun onOffsetChanged(verticalOffset: Int) {
        // Only an offset of exactly 0 counts as expanded, so any partial scroll reads as
        // collapsed.
        expanded = verticalOffset == 0
    }

    /**
     * Expands the app bar.
     * @param animate Whether the change should be animated.
     */
    fun expand(animate: Boolean) {
        // expanded changes only when the offset listener fires, not on this call.
        setExpanded(true, animate)
    }

    /**
     * Whether the app bar is not fully expanded, based on the listener-observed offset.
     *
     * @return boolean True if collapsed/scrolled down; False if fully expanded.
     */
    val isCollapsed: Boolean
        get() = !expanded
}
