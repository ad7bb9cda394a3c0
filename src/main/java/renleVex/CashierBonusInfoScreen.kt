/*
 * Represents the bonus info screen; each createFragment call builds a new fragment under a fixed
 * tag.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.brironia.bonus.CashierBonusInfoFragment

class CashierBonusInfoScreen : FragmentScreen() {
    override val tag: String get() = "cashier_bonus_info_fragment"

    override fun createFragment(): CashierBonusInfoFragment = CashierBonusInfoFragment()
}
