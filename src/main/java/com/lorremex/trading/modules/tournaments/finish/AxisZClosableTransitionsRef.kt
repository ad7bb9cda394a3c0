package com.lorremex.trading.modules.tournaments.finish

import androidx.fragment.app.Fragment
import fragmentext.setAxisZClosableTransitions

/**
 * Bound reference to [setAxisZClosableTransitions] for the given fragment.
 */
internal class AxisZClosableTransitionsRef(
    private val receiver: Any
) : () -> Unit {
    /**
     * Throws ClassCastException if the receiver is not a Fragment.
     */
    override fun invoke() {
        (receiver as Fragment).setAxisZClosableTransitions()
    }
}
