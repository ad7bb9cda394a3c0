/*
 * Works out which deposit bonus to show for an offer amount, a payment method and an optional
 * activated coupon. The public resolver first checks availability, then picks a path from the type
 * of the coupon's first data entry. General coupons combine deposit and coupon bonuses, while
 * risk-free-trade coupons also load trades from a repository. Anything else gets deposit bonuses
 * only. Whenever a bonus result is built, its deposit amount and limit come from one shared helper
 * over the method's deposit bonus list. preloadBonuses loads availability ahead of time and wraps
 * two request error types.
 */
package cashier.deposit.bonus

import app.cashier.coupon.ActivatedCoupon
import com.lorremex.trading.data.rest.api.response.jsonapi.DepositBonus
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import com.lorremex.trading.data.types.CouponData
import com.lorremex.trading.data.types.DepositRiskFreeTradesCouponData
import com.lorremex.trading.data.types.GeneralCouponData
import deposit.AvailabilityResult
import app.deposit.DepositOffer
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.brironia.paymentmethod.PaymentMethod2
import app.brironia.paymentmethod.WrappedError

class CashierBonusResolver(
    private val cashierBonusesMapper: BonusDescriptionFactory,
    private val cashierDepositRftRepository: CashierDepositRftRepository,
    private val cashierBonusesAvailabilityUseCase: CashierBonusesAvailabilityUseCase,
    private val depositBonusCalculator: DepositBonusCalculator,
    private val couponBonusCalculator: CouponBonusCalculator,
) {

    /**
     * Returns [GeneralCouponData] bonus availability.
     */
    private fun buildCouponAvailability(
        bonusType: String,
        amount: Long,
        couponData: List<CouponData>,
        methodData: List<DepositBonus>,
    ): AvailabilityResult {
        // The deposit part comes from the method's bonus list, while the coupon amount and limit
        // below are computed separately from couponData, all from the same offer amount.
        val (bonusAmount, bonusLimit) = computeDepositBonuses(amount, methodData)
        return cashierBonusesMapper.buildCouponBonus(
            bonusType,
            bonusAmount,
            bonusLimit,
            couponBonusCalculator.bonusAmount(amount, couponData),
            couponBonusCalculator.bonusLimit(amount, couponData),
        )
    }

    private fun buildDepositOnlyAvailability(
        bonusType: String,
        amount: Long,
        methodData: List<DepositBonus>,
    ): AvailabilityResult {
        val (bonusAmount, bonusLimit) = computeDepositBonuses(amount, methodData)
        return cashierBonusesMapper.buildDepositBonus(
            bonusType,
            bonusAmount,
            bonusLimit,
        )
    }

    /**
     * Returns the pair as (amount, limit), and callers destructure it in that order, so swapping
     * the pair would swap the two values in every built result.
     */
    private fun computeDepositBonuses(
        amount: Long,
        methodData: List<DepositBonus>,
    ): Pair<Long, Long> {
        val bonusAmount = depositBonusCalculator.bonusAmount(amount, methodData)
        val bonusLimit = depositBonusCalculator.bonusLimit(amount, methodData)
        return bonusAmount to bonusLimit
    }

    /**
     * Returns [DepositRiskFreeTradesCouponData] bonus availability.
     *
     * Falls back to deposit-only availability when the coupon doesn't apply.
     */
    private suspend fun resolveRiskFreeDeposit(
        bonusType: String,
        amount: Long,
        couponCode: String,
        methodData: PaymentMethodAttributes,
        couponData: DepositRiskFreeTradesCouponData,
    ): AvailabilityResult {
        return try {
            // Any BonusException in this block, including this one, lands in the catch below and
            // yields deposit-only availability. For example, with a minimum of 100, an amount of
            // 50 skips loading trades entirely.
            if (amount < couponData.minDepositAmount) throw BonusException()

            val (bonusAmount, bonusLimit) = computeDepositBonuses(amount, methodData.depositBonuses)
            // Trades are requested for the amount capped at the method's maxDeposit, while the
            // bonus itself is built with the uncapped amount. For example, 5000 with a max of 3000
            // loads trades for 3000 but passes 5000 to the mapper.
            val tradesAmount = amount.coerceAtMost(methodData.maxDeposit)
            val trades = cashierDepositRftRepository.loadRiskFreeTrades(couponCode, tradesAmount)
            cashierBonusesMapper.buildRiskFreeBonus(
                bonusType,
                amount,
                bonusAmount,
                bonusLimit,
                couponData,
                trades)
        } catch (e: BonusException) {
            buildDepositOnlyAvailability(bonusType, amount, methodData.depositBonuses)
        }
    }

    /**
     * Resolves the bonus for the given offer, payment method and coupon.
     *
     * If bonuses are unavailable, returns a labelled result without bonus data.
     */
    suspend fun resolveBonusAvailability(
        bonusType: String,
        offer: DepositOffer,
        method: PaymentMethod2,
        coupon: ActivatedCoupon?,
    ): AvailabilityResult {
        // Checked before any coupon, so an unavailable state returns the labelled result whatever
        // coupon is active.
        if (cashierBonusesAvailabilityUseCase.isBonusUnavailable()) {
            return cashierBonusesMapper.buildLabelledNoBonus()
        }
        // Only the first data entry picks the branch. A null coupon, null or empty data, or any
        // other type falls to deposit-only.
        return when (coupon?.data?.firstOrNull()) {
            is GeneralCouponData -> {
                buildCouponAvailability(
                    bonusType,
                    offer.amount,
                    coupon.data,
                    method.attributes.depositBonuses
                )
            }

            is DepositRiskFreeTradesCouponData -> {
                resolveRiskFreeDeposit(
                    bonusType,
                    offer.amount,
                    coupon.code,
                    method.attributes,
                    coupon.data[0] as DepositRiskFreeTradesCouponData,
                )
            }

            else -> {
                buildDepositOnlyAvailability(
                    bonusType,
                    offer.amount,
                    method.attributes.depositBonuses,
                )
            }
        }
    }

    suspend fun preloadBonuses() {
        try {
            cashierBonusesAvailabilityUseCase.load()
        } catch (e: ApiErrorException) {
            // Only ApiErrorException and RequestException are wrapped; any other exception propagates
            // unchanged.
            throw WrappedError(e)
        } catch (e: RequestException) {
            throw WrappedError(e)
        }
    }
}
