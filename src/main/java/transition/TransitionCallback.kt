package transition

import androidx.transition.Transition

/**
 * Listener of a [Transition] that needs only the callbacks it overrides: start, pause
 * and resume do nothing unless overridden.
 */
interface TransitionCallback : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) {}
    override fun onTransitionEnd(transition: Transition) {}
    override fun onTransitionCancel(transition: Transition) {}
    override fun onTransitionPause(transition: Transition) {}
    override fun onTransitionResume(transition: Transition) {}
}
