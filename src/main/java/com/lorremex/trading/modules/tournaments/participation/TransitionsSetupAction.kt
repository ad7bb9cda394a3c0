/*
 * A no-argument action that applies setAxisZClosableTransitions to the fragment given at
 * construction each time it is invoked.
 */
package com.lorremex.trading.modules.tournaments.participation

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions

internal class TransitionsSetupAction(
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        fragment.setAxisZClosableTransitions()
    }
}
