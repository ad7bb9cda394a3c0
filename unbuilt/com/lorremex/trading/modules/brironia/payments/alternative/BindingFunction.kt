/*
 * Wraps a Binder as a (Fragment) -> AlternativePaymentMethodsBinding function whose reference
 * metadata describes Binder.bind. Invoking it calls bind on the receiver and casts the result.
 */
package com.lorremex.trading.modules.brironia.payments.alternative

import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.authorization.welcome.Binder
import databinding.AlternativePaymentMethodsBinding
import kotlin.jvm.internal.FunctionReferenceImpl

class BindingFunction(
    receiver: Any?,
) : FunctionReferenceImpl(
    1,
    receiver,
    Binder::class.java,
    "bind",
    "bind(Landroidx/fragment/app/Fragment;)Landroidx/viewbinding/ViewBinding;",
    0
), (Fragment) -> AlternativePaymentMethodsBinding {
    /**
     * The cast throws if the receiver is not a Binder or if bind returns a different binding type.
     */
    override fun invoke(p0: Fragment): AlternativePaymentMethodsBinding =
        (receiver as Binder<*>).bind(p0) as AlternativePaymentMethodsBinding
}
