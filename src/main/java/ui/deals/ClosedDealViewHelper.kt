/*
 * Drives a closed-deal overlay view in three ways: it can show it at once, hide it at once, or
 * fade it in while sliding it down into place. A single animator reference blocks a second
 * animateIn while one is running, and the end action clears that reference.
 */
package ui.deals

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import extensions.dimension
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3

class ClosedDealViewHelper(
    private val closeView: View,
) {

    private val slideOffset = closeView.context.dimension(ResourceIds3.slideOffsetDimen)
    private var animator: ViewPropertyAnimator? = null

    private fun buildShowAnimator(): ViewPropertyAnimator = closeView
        .apply {
            isVisible = true
            alpha = 0f
            // The view starts slideOffset above its rest position; for example, an offset of 16 px
            // starts it at -16 and brings it to 0 over 300 ms.
            translationY = -slideOffset
        }
        .animate()
        .alpha(1f)
        .translationY(0f)
        .setDuration(300)
        .setInterpolator(DecelerateInterpolator(1.1f))

    fun showImmediately() {
        closeView.run {
            isVisible = true
            alpha = 1f
            translationY = 0f
        }
    }

    fun animateIn() {
        // An animation is already running
        if (animator != null) return

        // Clearing the field in the end action lets a later call animate again.
        animator = buildShowAnimator().withEndAction { animator = null }
            .apply { start() }
    }

    fun hideImmediately() = closeView.run {
        // Dropping the reference means the next animateIn is not stopped by the guard.
        animator = null
        visibility = HIDDEN_VISIBILITY
    }

    companion object {
        const val HIDDEN_VISIBILITY = 8
    }
}
