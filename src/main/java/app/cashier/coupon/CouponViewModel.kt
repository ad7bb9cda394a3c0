/*
 * Keeps a replayed stream of cashier coupon states built from the activated coupon, the typed code
 * and the deposit amount. Collecting stateFlow triggers a refresh, and setCouponCode and
 * applyCoupon push new states through setState. A coupon counts as active only when its code
 * equals the typed code.
 */
package app.cashier.coupon

import app.cookies.ApiErrorException
import app.cookies.RequestException
import cashier.deposit.bonus.CouponBonusCalculator
import app.deposit.DepositOfferManager
import app.flow2.createSharedFlowWithReplay
import app.flow2.onStartAndCompletion

internal class CouponViewModel(
    private val cashierCouponMapper: CashierCouponStateFactory,
    private val depositOfferController: DepositOfferManager,
    private val cashierCouponRepository: CashierCouponViewModel,
    private val couponBonusCalculator: CouponBonusCalculator,
) {

    /**
     * Starts from the activated coupon's code, or empty when none is active, so the first state
     * can already be active.
     */
    private var couponCode: String = cashierCouponRepository.activatedCoupon?.code.orEmpty()

    private val stateHolder = createSharedFlowWithReplay<CashierCouponState>()
    internal val stateFlow = stateHolder.onStartAndCompletion(
        onStart = { refreshState() },
    )

    private fun refreshState() {
        setState(toState(cashierCouponRepository.activatedCoupon))
    }

    private fun isMinDepositReached(minDepositAmount: Long) =
        minDepositAmount <= depositOfferController.getAmount()

    private fun setState(state: CashierCouponState) {
        stateHolder.tryEmit(state)
    }

    private fun toState(coupon: ActivatedCoupon?): CashierCouponState {
        // A null coupon gives a null code, which never equals the non-null typed code, so it
        // always takes the inactive branch.
        return if (coupon?.code == couponCode) {
            val depositAmount = depositOfferController.getAmount()
            val maxBonus = couponBonusCalculator.maxBonus(depositAmount, coupon.data)
            val bonus = couponBonusCalculator.bonus(depositAmount, coupon.data)
            val isMinDepositReached = isMinDepositReached(bonus)

            cashierCouponMapper.createActiveState(
                couponCode,
                isMinDepositReached,
                maxBonus,
                bonus,
            )
        } else {
            cashierCouponMapper.createInactiveState(couponCode)
        }
    }

    internal suspend fun applyCoupon() {
        try {
            // Clear the shown coupon state while the coupon is being activated
            setState(EmptyCouponState)

            // Activate the coupon first, update the screen,
            // and only then offer the coupon bonus
            cashierCouponRepository.activateCoupon(couponCode)
            // Reached only if activation did not throw, so the state reflects the newly activated
            // coupon before the bonus is offered.
            refreshState()

            depositOfferController.offerCouponBonus(couponCode)
        } catch (e: ApiErrorException) {
            // API errors get a coupon-specific error state; other request failures fall back to
            // the shared ErrorState, and any other exception propagates.
            setState(cashierCouponMapper.createErrorState(couponCode, e))
        } catch (e: RequestException) {
            setState(ErrorState)
        }
    }

    internal fun setCouponCode(code: String) {
        this.couponCode = code
        refreshState()
    }
}
