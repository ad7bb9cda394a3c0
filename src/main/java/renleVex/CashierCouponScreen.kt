/*
 * Represents the coupon screen, giving a fixed tag and a new coupon fragment per call.
 */
package renleVex

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import com.lorremex.trading.modules.brironia.coupon.CashierCouponFragment

class CashierCouponScreen : FragmentScreen() {
    override val tag: String get() = "CashierCouponFragment"

    override fun createFragment(): CashierCouponFragment = CashierCouponFragment()
}
