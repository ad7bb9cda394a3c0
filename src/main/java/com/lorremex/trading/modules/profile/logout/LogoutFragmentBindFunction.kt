/*
 * Adapts the bind method of ViewBindingInflater into a one-argument function that turns a Fragment
 * into its FragmentLogoutBinding. The function-reference metadata records the receiver, the bind
 * signature and an arity of one.
 */
package com.lorremex.trading.modules.profile.logout

import androidx.fragment.app.Fragment
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.FragmentLogoutBinding
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * @suppress
 */
class LogoutFragmentBindFunction(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ViewBindingInflater::class.java,
        "bind",
        "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
        0,
    ),
    Function1<Fragment, Any?> {
    /**
     * The receiver is held untyped, so invoke casts it back to the typed inflater and hands the
     * fragment to its bind.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Fragment): FragmentLogoutBinding =
        (receiver as ViewBindingInflater<FragmentLogoutBinding>).bind(p0)
}
