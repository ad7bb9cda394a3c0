package ui.animation

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.time.Duration

fun View.fadeIn(duration: Long) {
    // A view that is already visible fades on from its current alpha, so repeated calls don't
    // restart the fade from zero. A fade-out under way or not yet started is cancelled, so its end
    // action doesn't hide the view.
    animate().cancel()
    val animator = animate().alpha(1f)
        .setDuration(duration)
        .setInterpolator(DecelerateInterpolator())
    if (visibility != View.VISIBLE) animator.withStartAction { prepareFadeIn() }
}

fun View.fadeOut(duration: Long) {
    // The view is set to GONE only when the fade ends, so it keeps its layout space while fading.
    if (visibility == View.GONE) return
    animate().alpha(0f)
        .setDuration(duration)
        .setInterpolator(AccelerateInterpolator())
        .withEndAction { hideView() }
}

fun View.animateToVisible(duration: Duration) {
    fadeIn(duration.inWholeMilliseconds)
}

private fun View.hideView() {
    visibility = View.GONE
}

private fun View.prepareFadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
}
