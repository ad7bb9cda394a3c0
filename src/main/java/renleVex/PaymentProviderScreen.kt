/*
 * Represents the payment provider screen, which the resolver picks whenever provider info is
 * present; that info is passed unchanged to each new fragment.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.brironia.payment.PaymentProviderFragment
import payment.provider.PaymentProviderInfo

class PaymentProviderScreen(private val paymentProviderInfo: PaymentProviderInfo) : FragmentScreen() {
    override val tag: String get() = "payment_provider_fragment"

    override fun createFragment(): Fragment = PaymentProviderFragment.newInstance(paymentProviderInfo)
}
