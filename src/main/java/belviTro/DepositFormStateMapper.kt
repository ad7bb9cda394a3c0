/*
 * Builds a deposit form view state from the validated form state, the chosen offer, an optional
 * coupon, presets and bonus availability. The payment method limits are fetched from the cache by
 * the offer's country and handler. They drive both the offer applicability check and the capped
 * deposit amount, which then feeds bonus addition and the status lookup. map only computes flags
 * and a DepositAmountVO, then hands them with the other inputs to
 * DepositViewStateMapper.buildViewState.
 */
package belviTro

import app.additionalinfo.AdditionalFieldsVO as AdditionalFieldsVo
import app.additionalinfo.MoneyFormatter as EmptyAdditionalInfoState
import com.lorremex.trading.data.rest.api.response.jsonapi.PaymentMethodAttributes
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import app.cashier.coupon.ActivatedCoupon
import deposit.AvailabilityResult
import deposit.DepositAmountVO
import deposit.DepositFormValidationState
import deposit.PaymentPresetVO
import app.deposit2.MimeRaInfoVO
import app.deposit2.InfoMessageVO
import cashier.deposit.mapper.DepositStateMapper as DepositAmountMapper
import cashier.deposit.mapper.DepositViewStateMapper
import app.deposit.DepositOffer
import app.brironia.paymentmethod.PaymentMethodCache
import app.status.StatusCalculator
import app.status.StatusChecker
import app.status.StatusUseCase

class DepositFormStateMapper(
    private val statusUseCase: StatusUseCase,
    private val statusesAvailabilityUseCase: StatusChecker,
    private val depositAmountMapper: DepositAmountMapper,
    private val depositContentMapper: DepositViewStateMapper,
    private val paymentMethodRepository: PaymentMethodCache,
    private val statusDepositUseCase: StatusCalculator,
    private val cyraZoPromoAvailabilityUseCase: CyraZoManager,
) {

    /**
     * CyraZo eligibility is queried on every call, so each built state reflects the manager's
     * answer at that moment.
     */
    fun map(
        depositFormValidationState: DepositFormValidationState,
        offer: DepositOffer,
        coupon: ActivatedCoupon?,
        presets: List<PaymentPresetVO>,
        bonusesVO: AvailabilityResult,
        messageVO: InfoMessageVO,
        mimeRaInfoVO: MimeRaInfoVO,
        additionalFields: AdditionalFieldsVo,
        paymentMethodTitle: String
    ) = depositContentMapper.buildViewState(
        isPaymentCreationForm(depositFormValidationState),
        isOfferApplicable(offer, depositFormValidationState),
        isCyraZoPromoAvailable = cyraZoPromoAvailabilityUseCase.isCyraZoEligible(),
        offer,
        presets,
        messageVO,
        additionalFields,
        amountVO = buildDepositAmount(offer, coupon, bonusesVO),
        bonusesVO,
        mimeRaInfoVO,
        paymentMethodTitle,
    )

    private fun isOfferApplicable(
        offer: DepositOffer,
        depositFormValidationState: DepositFormValidationState
    ): Boolean {
        // The range is inclusive at both ends: with limits 100..5000, an amount of 5000 applies
        // and 5001 does not. The additional info state must also be an EmptyAdditionalInfoState.
        val paymentMethod = paymentMethodRepository.attributesFor(offer.countryIso, offer.handler)
        return offer.amount in paymentMethod.minDeposit..paymentMethod.maxDeposit
                && depositFormValidationState.additionalInfoState is EmptyAdditionalInfoState
    }

    private fun buildDepositAmount(
        offer: DepositOffer,
        coupon: ActivatedCoupon?,
        bonusesVO: AvailabilityResult,
    ): DepositAmountVO {
        val paymentMethod = paymentMethodRepository.attributesFor(offer.countryIso, offer.handler)
        // The cap comes before the bonus: an offer of 8000 against a max of 5000 with a bonus of
        // 300 gives a deposit of 5000 and a payment of 5300.
        val depositAmount = limitDeposit(offer, paymentMethod)
        val paymentAmount = applyBonus(offer, depositAmount, bonusesVO)
        val isEnabled = statusesAvailabilityUseCase.isReady
        // The status lookup runs only when the checker is ready; otherwise statusName is null and
        // the mapper receives isEnabled false.
        val statusName = if (isEnabled) getStatusNameForAmount(depositAmount) else null

        return depositAmountMapper.createDepositState(
            depositAmount,
            statusName,
            paymentAmount,
            paymentMethod.minDeposit..paymentMethod.maxDeposit,
            getCouponBonus(coupon),
            isEnabled,
        )
    }

    /**
     * Any non-null coupon yields the fixed 500, whichever coupon it is.
     */
    private fun getCouponBonus(coupon: ActivatedCoupon?) = if (coupon != null) COUPON_BONUS else 0L

    private fun isPaymentCreationForm(depositFormValidationState: DepositFormValidationState) =
        depositFormValidationState.paymentFormState is PaymentCreationFormState

    private fun getStatusNameForAmount(nextDeposit: Long): String? {
        val status = statusDepositUseCase.findTargetStatus(nextDeposit)

        // Yields the target status name only when it differs from the user's current status;
        // reaching the same status gives null.
        return if (status.name != statusUseCase.requireUserStatus().name) status.name else noStatusName
    }

    /**
     * Only the upper limit is applied; amounts below minDeposit pass through unchanged.
     */
    private fun limitDeposit(offer: DepositOffer, paymentMethod: PaymentMethodAttributes): Long =
        offer.amount.coerceAtMost(paymentMethod.maxDeposit)

    private fun applyBonus(
        offer: DepositOffer,
        depositAmount: Long,
        bonusesVO: AvailabilityResult
    ) = when {
        // hasBonus wins: when both it and a coupon are set, only bonusAmount is added.
        offer.hasBonus -> depositAmount + bonusesVO.bonusAmount
        offer.coupon.isNotEmpty() -> depositAmount + bonusesVO.couponBonus
        else -> depositAmount
    }

    companion object {
        private const val COUPON_BONUS = 500L
        /**
         * Typed null returned by getStatusNameForAmount when the status would not change.
         */
        private val noStatusName: String? = null
    }

}
