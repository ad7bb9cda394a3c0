/*
 * Builds a Visible state from an unseen flag, picking the unseen or seen stroke and background
 * drawables; it never returns Invisible.
 */
package ui.visibility

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

class VisibilityStateFactory {
    private fun selectStrokeDrawableRes(isUnseen: Boolean): Int =
        if (isUnseen) ResourceIds4.strokeUnseen else ResourceIds4.strokeSeen

    private fun selectBackgroundDrawableRes(isUnseen: Boolean): Int =
        if (isUnseen) ResourceIds4.backgroundUnseen else ResourceIds4.backgroundSeen

    /**
     * For example, createState(false) hides the label and uses strokeSeen and backgroundSeen.
     */
    fun createState(isUnseen: Boolean): VisibilityState {
        return VisibilityState.Visible(
            isLabelVisible = isUnseen,
            strokeDrawableRes = selectStrokeDrawableRes(isUnseen),
            backgroundDrawableRes = selectBackgroundDrawableRes(isUnseen)
        )
    }
}
