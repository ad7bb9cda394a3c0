/*
 * Turns a ViewBindingInflater into a function from fragment to binding whose declared result is
 * the concrete binding type T. The base constructor describes bind: one parameter, the inflater as
 * bound receiver, and its JVM signature.
 */
package com.lorremex.trading.modules.authorization.welcome

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.stories.args.ViewBindingInflater
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ViewBindingInflater.bind, used as the fragment's view binding factory.
internal class WelcomeStoriesBindingFunction<T : ViewBinding>(
    viewBindingInflater: ViewBindingInflater<T>
) : FunctionReferenceImpl(
    1,
    viewBindingInflater,
    ViewBindingInflater::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), Function1<Fragment, T> {

    /**
     * The cast is unchecked because the base class stores the receiver untyped; it holds the
     * inflater passed in.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(fragment: Fragment): T {
        return (receiver as ViewBindingInflater<T>).bind(fragment)
    }
}
