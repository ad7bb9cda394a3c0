/*
 * Consumes back presses while enabled. When not busy, it runs the action with itself disabled, so
 * a back press dispatched inside the action reaches other callbacks.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.activity.OnBackPressedCallback

abstract class BackPressCallback : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        if (!isBusy()) {
            isEnabled = false
            runAction()
            isEnabled = true
        }
    }

    abstract fun runAction()

    abstract fun isBusy(): Boolean
}
