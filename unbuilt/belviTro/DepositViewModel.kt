package belviTro

import app.additionalinfo.AdditionalFieldsFactory
import cashier.deposit.bonus.CashierBonusResolver
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import app.cashier.coupon.ActivatedCoupon
import app.cashier.coupon.CashierCouponViewModel
import deposit.DepositFormValidationState
import deposit.PaymentsAvailabilityUseCase
import infomessage.DepositInfoMessageUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import app.lottery.LotteryTranslations
import lotteryinfo.DepositLotteryInfoUseCase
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
     * Emits only once each of the five flows has produced a value; after that, a change in any one
     * rebuilds the whole content from the latest values.
     */
    val uiState: Flow<PaymentsAvailabilityUseCase> = combine(
        depositUseCase.uiState,
        depositOfferController.offers,
        paymentMethodUseCase.paymentMethodFlow,
        cashierCouponRepository.activatedCouponFlow,
        lotteryTranslationsUseCase.translations,
        ::combineContent,
    )

    // Builds the screen content from the latest value of every input flow.
    private suspend fun combineContent(
        depositFormValidationState: DepositFormValidationState,
        offer: DepositOffer,
        method: PaymentMethod2,
        coupon: ActivatedCoupon?,
        translations: Translations,
    ): PaymentsAvailabilityUseCase {
        // Read again on every emission, so a country change shows up on the next rebuild.
        val countryIso = depositOfferController.getCountryIso()
        val paymentFormState = depositFormValidationState.paymentFormState
        val presets = depositPresetsUseCase.presetsFor(offer, method)
        val availability = cashierBonusesUseCase.resolveBonusAvailability(
            countryIso = countryIso,
            offer = offer,
            method = method,
            coupon = coupon,
        )
        return depositContentUseCase.buildContent(
            state = depositFormValidationState,
            offer = offer,
            activatedCoupon = coupon,
            presets = presets,
            availability = availability,
            infoMessage = depositInfoMessageUseCase.createInfoMessage(method.attributes),
            mimeRaInfo = mimeRaInfoUseCase.buildLotteryInfo(
                amountMinor = offer.id,
                lotteryTranslations = translations,
            ),
            additionalFieldsState = additionalInfoUseCase.buildFieldsState(
                attributes = method.attributes,
                formState = paymentFormState,
            ),
            methodTitle = method.attributes.title,
        )
    }

    fun syncCouponCode() {
        // With no activated coupon an empty code is passed, so the offer is still updated rather
        // than left unchanged.
        depositOfferController.offerCouponBonus(cashierCouponRepository.getActivatedCoupon2()?.couponCode ?: "")
    }

    suspend fun submitFingerprint(fingerprint: Map<String, Any?>) {
        // Suspends until offers has a value and uses that single offer; later offers do not affect
        // this submission.
        val offer = depositOfferController.offers.first()
        // Tracked before submitPayment, so the deposit is recorded even if submission throws.
        paymentAnalytics.trackDeposit(offer.handler, offer.id, false, "native_cashier")
        depositUseCase.submitPayment(offer, fingerprint)
    }

    fun resetDeposit() {
        depositUseCase.reset()
    }

    fun requestDeposit() {
        depositOfferController.requestOffer()
    }

    fun showLotteryInfo() {
        depositOfferController.offerDepositBonus()
    }

    fun onAmountChanged(amount: Long) {
        depositOfferController.setAmount(amount)
    }

    suspend fun processPayment(countryIso: String, handler: String) {
        depositOfferController.clearOffers()
        val method = paymentMethodUseCase.fetchPaymentMethod(countryIso, handler)
        cashierBonusesUseCase.preloadBonuses()

        // The status name comes from the amount set at this moment; later amount changes do not
        // recompute it here.
        val sid = paymentMethodUseCase.getStatusNameForAmount(depositOfferController.getAmount())
        val commissionRate = paymentMethodUseCase.getCommissionRate()
        val paybackRate = paymentMethodUseCase.getPaybackRate()

        depositOfferController.createOffer(
            countryIso = countryIso,
            paymentMethodId = handler,
            sid = sid,
            commissionRate = commissionRate,
            paybackRate = paybackRate,
        )
        // The method lookup is awaited only here, so bonus preloading and offer creation go ahead
        // without waiting for it; only field setup needs its attributes.
        additionalInfoUseCase.setupFields(method.await().attributes)
    }
}
