/*
 * Wraps a ViewBindingInflater as a one-argument function, so calling it with a fragment returns
 * that inflater's binding of the fragment. The base constructor records arity 1, the inflater as
 * bound receiver, its class, the name bind and its JVM signature.
 */
package com.lorremex.trading.modules.authorization.workingRules

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ViewBindingInflater.bind, used as the fragment's view binding factory.
internal class WorkingRulesBindingFunction<T : ViewBinding>(
    viewBindingInflater: ViewBindingInflater<T>
) : FunctionReferenceImpl(
    1,
    viewBindingInflater,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, Any?> {

    /**
     * The cast is unchecked because the base class keeps the receiver untyped; it holds the
     * constructor's inflater.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(fragment: Fragment): T {
        return (receiver as ViewBindingInflater<T>).bind(fragment)
    }
}
