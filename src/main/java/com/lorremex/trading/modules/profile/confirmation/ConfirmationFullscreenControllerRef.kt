package com.lorremex.trading.modules.profile.confirmation

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions

// Bound reference to setAxisZClosableTransitions on the given fragment.
private class ConfirmationFullscreenControllerRef(
    private val receiver: Fragment,
) : () -> Unit {

    /**
     * Each call reapplies the transitions to the fragment captured at construction.
     */
    override fun invoke() {
        receiver.setAxisZClosableTransitions()
    }

}
