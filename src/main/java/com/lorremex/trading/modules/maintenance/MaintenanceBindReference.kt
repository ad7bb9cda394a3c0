/*
 * Turns a ViewBindingInflater into a one-argument function that binds a view binding for a given
 * activity.
 */
package com.lorremex.trading.modules.maintenance

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class MaintenanceBindReference(receiver: Any?) : FunctionReferenceImpl(
    1, receiver, ViewBindingInflater::class.java, "bind",
    "bind(Landroidx/activity/ComponentActivity;)Landroidx/viewbinding/ViewBinding;", 0
), Function1<ComponentActivity, Any?> {

    override fun invoke(p0: ComponentActivity): ViewBinding {
        // The receiver is cast on every call, so a null or non-inflater receiver fails here, not
        // at construction.
        return (receiver as ViewBindingInflater<*>).bind(p0)
    }
}
