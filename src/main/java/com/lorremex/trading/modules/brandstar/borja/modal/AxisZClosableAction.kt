/*
 * A file-private no-argument action that applies the Z-axis closable transitions to the fragment
 * it was built with.
 */
package com.lorremex.trading.modules.brandstar.borja.modal

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions

private class AxisZClosableAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.setAxisZClosableTransitions()
    }
}
