/*
 * Describes how an item is drawn: either Visible, with a label flag plus stroke and background
 * drawables, or Invisible.
 */
package ui.visibility

import androidx.annotation.DrawableRes

sealed interface VisibilityState {
    data class Visible(
        val isLabelVisible: Boolean,
        @DrawableRes val strokeDrawableRes: Int,
        @DrawableRes val backgroundDrawableRes: Int
    ) : VisibilityState
    data object Invisible : VisibilityState
}
