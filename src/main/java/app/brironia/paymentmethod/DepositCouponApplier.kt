/*
 * Activates an optional coupon code, then starts a deposit offer for the given amount using
 * whatever coupon the repository reports as activated. A failed activation is reported to
 * diagnostics and does not stop the offer from starting.
 */
package app.brironia.paymentmethod

import app.cashier.coupon.CashierCouponViewModel
import app.deposit.DepositOfferManager
import diagnostics.Diagnostics

internal class DepositCouponApplier(
    private val depositOfferController: DepositOfferManager,
    private val cashierCouponRepository: CashierCouponViewModel,
) {

    suspend fun applyDepositCoupon(
        amount: Long,
        couponCode: String?,
    ) {
        // Activation must come first, because notifyDepositBonus reads the activated coupon
        // straight afterwards.
        applyCoupon(couponCode)
        notifyDepositBonus(amount)
    }

    private suspend fun applyCoupon(couponCode: String?) {
        if (couponCode == null) return
        runCatching { cashierCouponRepository.activateCoupon(couponCode) }
            .onFailure { error ->
                Diagnostics.coupons.report(ApplyCouponError(error))
            }
    }

    private fun notifyDepositBonus(amount: Long) {
        // After a null code or a failed activation, this uses whatever activatedCoupon already
        // holds, or an empty string when there is none.
        val couponCode = cashierCouponRepository.activatedCoupon?.code.orEmpty()

        depositOfferController.initOffer(amount, couponCode)
    }

    private class ApplyCouponError(cause: Throwable) : Error(cause)

}
