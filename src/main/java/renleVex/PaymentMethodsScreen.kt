/*
 * Represents the payment methods screen, carrying the amount and optional coupon code from
 * construction into each new fragment.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment

class PaymentMethodsScreen(
    private val amount: Long,
    private val couponCode: String?
) : FragmentScreen() {
    override val tag: String get() = "payment_methods_fragment"

    /**
     * A null couponCode is passed on as null.
     */
    override fun createFragment(): Fragment = PaymentMethodsFragment.newInstance(amount, couponCode)
}
