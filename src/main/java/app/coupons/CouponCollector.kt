/*
 * Turns coupon events from three socket streams and one coupon-list stream into popup callbacks,
 * but only while payments are unrestricted and the FTT check passes. startCollecting launches four
 * independent coroutines in the injected scope, and each one re-checks availability on every
 * emission. A single socket coupon goes to onItemSelected when its status is collectable,
 * otherwise to onItemIdSelected with its id.
 */
package app.coupons

import app.coupons2.CouponCounter
import app.coupons2.CouponSubscriptions
import app.domain.trading.ToolAvailabilityChecker
import app.payments.config.PaymentsAvailabilityUseCase
import app.popup2.PopupCallback
import com.lorremex.trading.data.rest.api.response.Coupon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CouponCollector(
    private val scope: CoroutineScope,
    private val couponsSocketObserver: CouponSubscriptions,
    private val unexploredCouponsUseCase: CouponCounter,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
) {

    /**
     * Stays null until setListener is called; the safe calls then drop events silently.
     */
    private var listener: PopupCallback<CouponPopupVO>? = null

    /**
     * Evaluated per emission, so a change in either flag applies from the next event without
     * restarting collection.
     */
    private fun isCollectionAvailable() =
        !paymentsAvailabilityUseCase.restricted && tradingToolsAvailabilityConfig.isFttEnabled()

    private fun collectCoupon(coupon: Coupon) {
        // Exact, case-sensitive match: "Issued" would take the id branch.
        if (coupon.coupon.status in COLLECTABLE_STATUSES) {
            listener?.onItemSelected(CouponPopupMapper.toCouponPopup(coupon.coupon))
        } else {
            listener?.onItemIdSelected(coupon.coupon.id)
        }
    }

    /**
     * No status check here, so every coupon in the emitted list is shown.
     */
    private fun collectUnexploredCoupons(coupons: List<Coupon>) {
        coupons.forEach { coupon ->
            listener?.onItemSelected(CouponPopupMapper.toCouponPopup(coupon.coupon))
        }
    }

    fun setListener(listener: PopupCallback<CouponPopupVO>) {
        this.listener = listener
    }

    /**
     * Each call launches four more collectors, so two calls deliver every event twice.
     */
    fun startCollecting() {
        scope.launch {
            couponsSocketObserver.observeDepositCoupons().collect {
                if (isCollectionAvailable()) {
                    collectCoupon(it)
                }
            }
        }

        scope.launch {
            couponsSocketObserver.observeCommonCoupons().collect {
                if (isCollectionAvailable()) {
                    collectCoupon(it)
                }
            }
        }

        scope.launch {
            couponsSocketObserver.observeDepositRiskFreeTradesCoupons().collect {
                if (isCollectionAvailable()) {
                    collectCoupon(it)
                }
            }
        }

        scope.launch {
            unexploredCouponsUseCase.getAllCoupons().collect {
                if (isCollectionAvailable()) {
                    collectUnexploredCoupons(it)
                }
            }
        }
    }

    companion object {
        // Coupons in any other status are removed from the popup
        private val COLLECTABLE_STATUSES = setOf("issued", "received")
    }
}
