package ui.animation

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import kotlin.time.Duration

fun View.fadeIn(duration: Long) {
    // A view that is already visible is left alone, so repeated calls don't restart the fade from
    // zero.
    if (visibility == View.VISIBLE) return
    animate().alpha(1f)
        .setDuration(duration)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction { prepareFadeIn() }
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
