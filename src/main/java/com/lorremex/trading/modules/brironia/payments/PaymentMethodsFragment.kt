package com.lorremex.trading.modules.brironia.payments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The native cashier's payment methods screen, opened by PaymentMethodsScreen for "payment_action"
 * with the amount and coupon code to deposit with. Written because no file holds it: only its
 * arguments for now; its list and PaymentMethodsPresenter wait in unbuilt/ for the payment methods
 * interactor that no file holds.
 */
class PaymentMethodsFragment : Fragment() {

    companion object {
        fun newInstance(amount: Long, couponCode: String?): PaymentMethodsFragment =
            PaymentMethodsFragment().apply { arguments = bundleOf("amount" to amount, "coupon_code" to couponCode) }
    }
}
