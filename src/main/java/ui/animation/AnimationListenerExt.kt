package ui.animation

import android.view.animation.Animation

/**
 * Runs [action] when the view animation ends; replaces the animation's listener.
 */
fun Animation.doOnAnimationEnd(action: () -> Unit) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) = action()

        override fun onAnimationRepeat(animation: Animation) {}
    })
}
