/*
 * Wraps a fragment as a zero-argument function that applies the axis-Z closable transitions to it,
 * so the call can be passed around and run later.
 */
package com.lorremex.trading.modules.trading

import androidx.fragment.app.Fragment
import transitions.setAxisZClosableTransitions
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to Fragment.setAxisZClosableTransitions on the given fragment.
internal class NotEnoughMoneyClosableTransitions(
    target: Any?
) : FunctionReferenceImpl(
    0,
    target,
    Class.forName("transitions.AxisZTransitionsKt"),
    "setAxisZClosableTransitions",
    "setAxisZClosableTransitions(Landroidx/fragment/app/Fragment;)V",
    1
), Function0<Any?> {
    /**
     * The target is cast to Fragment only when this runs, so a null target or a non-fragment
     * target fails here rather than at construction.
     */
    override fun invoke() {
        (this.receiver as Fragment).setAxisZClosableTransitions()
    }
}
