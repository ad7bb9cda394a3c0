/*
 * Holds the coupon last activated by code, exposed as a state flow and as a read-only property
 * delegated through observableDefault on the same flow.
 */
package app.cashier.coupon

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

import app.flow2.observableDefault

import com.lorremex.trading.data.types.CashierCouponData

import app.coupons2.CouponsLoader

class CashierCouponViewModel(private val couponsLoader: CouponsLoader) {
    private val _activatedCouponState = MutableStateFlow<ActivatedCoupon?>(null)
    val activatedCouponFlow: StateFlow<ActivatedCoupon?> = _activatedCouponState
    var activatedCoupon: ActivatedCoupon? by _activatedCouponState.observableDefault()
        private set

    /**
     * Loads [CashierCouponData] and sets it into [activatedCoupon].
     */
    suspend fun activateCoupon(code: String) {
        // Cleared first so observers see no coupon while loading. If loading throws, it stays
        // null.
        activatedCoupon = null
        val data = couponsLoader.loadCoupon(code)
        activatedCoupon = ActivatedCoupon(code, data.data)
    }
}
