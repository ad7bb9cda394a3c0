/*
 * Builds the deposit screen state and passes user actions on to the offer controller, the payment
 * presenter and the payment method use case. uiState joins five flows (form validation, current
 * offer, payment method, activated coupon and lottery translations). Each time one of them emits,
 * it recomputes presets, bonus availability, the info message, lottery info and extra fields, then
 * maps them into one DepositViewState. processPayment prepares the offer and the extra fields for
 * a country and handler. submitFingerprint takes the current offer, tracks it and submits it.
 */
package belviTro

import app.additionalinfo.AdditionalFieldsFactory
import cashier.deposit.bonus.CashierBonusResolver
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import app.cashier.coupon.ActivatedCoupon
import app.cashier.coupon.CashierCouponViewModel
import deposit.DepositFormValidationState
import deposit.DepositViewState
import app.deposit2.DepositInfoPresenter as DepositInfoMessageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.lottery.LotteryTranslations
import mimera.MimeRaInfoProvider as DepositLotteryInfoUseCase
import app.deposit.DepositOffer
import app.deposit.DepositOfferManager
import app.brironia.paymentmethod.PaymentMethod2
import payments.PaymentMethodUseCase
import yMUG81I0roMo2gx1i4IcP3inv.DepositPresetProvider
import localization.Translations

class DepositViewModel(
    lotteryTranslationsUseCase: LotteryTranslations,
    private val paymentAnalytics: PaymentAnalytics,
    private val cashierCouponRepository: CashierCouponViewModel,
    private val depositUseCase: PaymentPresenter,
    private val depositOfferController: DepositOfferManager,
    private val paymentMethodUseCase: PaymentMethodUseCase,
    private val depositPresetsUseCase: DepositPresetProvider,
    private val depositContentUseCase: DepositFormStateMapper,
    private val additionalInfoUseCase: AdditionalFieldsFactory,
    private val cashierBonusesUseCase: CashierBonusResolver,
    private val depositInfoMessageUseCase: DepositInfoMessageUseCase,
    private val mimeRaInfoUseCase: DepositLotteryInfoUseCase,
) {
    /**
     * combine emits nothing until all five flows have emitted at least once. After that, any
     * single emission re-runs combineContent with the latest value of the other four.
     */
    val uiState: Flow<DepositViewState> = combine(
        depositUseCase.uiState,
        depositOfferController.getOffers(),
        paymentMethodUseCase.paymentMethodFlow,
        cashierCouponRepository.activatedCouponFlow,
        lotteryTranslationsUseCase.translationsState,
        ::combineContent,
    )

    // Builds the screen content from the latest value of every input flow.
    private suspend fun combineContent(
        depositFormValidationState: DepositFormValidationState,
        offer: DepositOffer,
        method: PaymentMethod2,
        coupon: ActivatedCoupon?,
        translations: Translations?,
    ): DepositViewState {
        // The bonus type is read from the controller when the function runs, not observed as a
        // flow. A change to it alone produces no new state until one of the combined flows emits.
        val bonusType = depositOfferController.getBonusType()
        val paymentFormState = depositFormValidationState.paymentFormState
        val presets = depositPresetsUseCase.providePresets(offer, method)
        val availability = cashierBonusesUseCase.resolveBonusAvailability(
            bonusType = bonusType,
            offer = offer,
            method = method,
            coupon = coupon,
        )
        // The arguments are positional, so their order must match the parameter order of map; the
        // method title goes last.
        return depositContentUseCase.map(
            depositFormValidationState,
            offer,
            coupon,
            presets,
            availability,
            depositInfoMessageUseCase.createInfoMessage(method.attributes),
            mimeRaInfoUseCase.getMimeRaInfo(
                depositAmount = offer.amount,
                translations = translations,
            ),
            additionalInfoUseCase.buildFieldsState(
                method = method.attributes,
                state = depositFormValidationState.additionalInfoState,
            ),
            method.attributes.title,
        )
    }

    fun syncCouponCode() {
        // With no activated coupon, an empty code is passed instead of null.
        depositOfferController.offerCouponBonus(cashierCouponRepository.activatedCoupon?.code ?: "")
    }

    suspend fun submitFingerprint(fingerprint: Map<String, Any?>) {
        // first() takes a one-time snapshot of the current offer and stops collecting.
        val offer = depositOfferController.getOffers().first()
        // Tracking runs before submission, so the deposit is recorded even if submitPayment
        // throws.
        paymentAnalytics.trackDeposit(offer.handler, offer.amount, false, "native_cashier")
        depositUseCase.submitPayment(offer, fingerprint)
    }

    fun resetDeposit() {
        depositUseCase.reset()
    }

    fun requestDeposit() {
        // Switches the controller to its no-bonus offer.
        depositOfferController.offerWithoutBonus()
    }

    fun showLotteryInfo() {
        // Switches the controller to its deposit-bonus offer.
        depositOfferController.offerDepositBonus()
    }

    fun onAmountChanged(amount: Long) {
        depositOfferController.setAmount(amount)
    }

    suspend fun processPayment(countryIso: String, handler: String) {
        // Offers are cleared before the new method is fetched and a new offer is created.
        depositOfferController.resetOffers()
        val method = paymentMethodUseCase.fetchPaymentMethod(countryIso, handler)
        cashierBonusesUseCase.preloadBonuses()

        // The status name is looked up for the amount the controller holds after resetOffers.
        val sid = paymentMethodUseCase.getStatusNameForAmount(depositOfferController.getAmount())
        val commissionRate = paymentMethodUseCase.getCommissionRate()
        val paybackRate = paymentMethodUseCase.getPaybackRate()

        depositOfferController.createOffer(
            countryIso,
            handler,
            sid,
            commissionRate,
            paybackRate,
        )
        // The fetched method is awaited only here, after the offer is created. A failed fetch
        // therefore surfaces after createOffer has already run.
        additionalInfoUseCase.setupFields(method.await().attributes)
    }
}
