/*
 * Wraps a ViewBindingInflater's bind method as a function that takes a ComponentActivity and
 * returns its view binding, keeping the method's name and JVM signature for reflection.
 */
package com.lorremex.trading.modules.splash

import androidx.viewbinding.ViewBinding
import androidx.activity.ComponentActivity
import app.stories.args.ViewBindingInflater

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class ActivityBindingReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/activity/ComponentActivity;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<ComponentActivity, Any?> {
    override fun invoke(p1: ComponentActivity): ViewBinding {
        // Throws ClassCastException unless the receiver passed at construction is a
        // ViewBindingInflater.
        return (this.receiver as ViewBindingInflater<*>).bind(p1)
    }
}
