/*
 * Represents the screen shown when deposits are blocked, pairing a fixed tag with a factory for
 * the blocked fragment.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import com.lorremex.trading.modules.brironia.blocked.CashierBlockedFragment

class CashierBlockedScreen : FragmentScreen() {

    override val tag: String get() = "cashier_blocked_fragment"

    override fun createFragment(): Fragment = CashierBlockedFragment.newInstance()
}
