/*
 * Runnable that loads an animation resource through the fragment's context and starts it on the
 * given view.
 */
package com.lorremex.trading.modules.brironia.payments

import android.view.View
import app.channel.loadAnimation
import resources.AnimationIds

internal class ViewAnimationRunnable(
    private val view: View,
    private val fragment: PaymentMethodsFragment,
) : Runnable {

    override fun run() {
        // requireContext throws IllegalStateException when the fragment is detached, so this must
        // run while the fragment is attached.
        val context = fragment.requireContext()
        val animation = context.loadAnimation(AnimationIds.viewAnimation)
        view.startAnimation(animation)
    }

}
