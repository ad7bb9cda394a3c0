/*
 * Wraps a bound ViewBindingInflater as a one-argument function that takes a ComponentActivity and
 * returns that inflater's binding, carrying the name and JVM signature of a reference to bind.
 */
package com.lorremex.trading.modules.trading

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

/** Reference to [ViewBindingInflater.bind] for an activity, bound to the given inflater. */
class ActivityBindingFunction(boundReceiver: Any?) : FunctionReferenceImpl(
    1,
    boundReceiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/activity/ComponentActivity;)Landroidx/viewbinding/ViewBinding;",
    0,
), Function1<ComponentActivity, Any?> {

    override fun invoke(p0: ComponentActivity): ViewBinding {
        // The receiver is cast on every call, so a receiver that is not a ViewBindingInflater
        // fails only here, with ClassCastException.
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }
}
