/*
 * Wraps a fragment as a no-argument function that applies setAxisZClosableTransitions to it on
 * each invocation.
 */
package com.lorremex.trading.modules.bonuses.welmerix

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions

internal class SetAxisZTransitionsFunction(
    private val fragment: Fragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.setAxisZClosableTransitions()
    }
}
