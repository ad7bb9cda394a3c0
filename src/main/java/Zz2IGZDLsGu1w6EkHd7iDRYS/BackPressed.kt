/*
 * Extension functions for a back-press dispatcher owner. One dispatches a back press, and the
 * other registers a lifecycle-bound callback built from a listener.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.LifecycleOwner
import backpress.OnBackPressedListener

fun OnBackPressedDispatcherOwner.triggerBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

fun OnBackPressedDispatcherOwner.registerBackPressed(lifecycleOwner: LifecycleOwner, onBackPressedListener: OnBackPressedListener) {
    onBackPressedDispatcher.addCallback(
        lifecycleOwner,
        object : BackPressCallback() {
            // Busy state mirrors the listener's isEnabled result.
            override fun isBusy() = onBackPressedListener.isEnabled()

            // The action dispatches a back press through this same owner's dispatcher.
            override fun runAction() = triggerBackPressed()
        }
    )
}
