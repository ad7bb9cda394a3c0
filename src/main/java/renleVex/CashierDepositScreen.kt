/*
 * Represents the deposit screen; it keeps the country code and handler from construction and
 * passes both to the fragment factory on every createFragment call.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.brironia.deposit.CashierDepositFragment

class CashierDepositScreen(
    private val countryIso: String,
    private val handler: String
) : FragmentScreen() {
    override val tag: String get() = "cashier_deposit_fragment"

    override fun createFragment(): Fragment = CashierDepositFragment.newInstance(countryIso, handler)
}
