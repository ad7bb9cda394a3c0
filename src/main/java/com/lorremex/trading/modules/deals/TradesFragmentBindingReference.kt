/*
 * Adapts a bound ViewBindingInflater's bind method into a one-argument function from Fragment to
 * ViewBinding. The base class records arity 1, the receiver, the owner class, the method name and
 * its JVM signature.
 */
package com.lorremex.trading.modules.deals

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

public final
class TradesFragmentBindingReference(
    boundReceiver: Any?
) : FunctionReferenceImpl(

    1,
    boundReceiver,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0),

    Function1<Fragment, Any?> {

    /**
     * The cast throws if the bound receiver is not a ViewBindingInflater.
     */
    override
    fun invoke(
        fragment: Fragment
    ): ViewBinding = (receiver as ViewBindingInflater<*>).bind(fragment)
}
