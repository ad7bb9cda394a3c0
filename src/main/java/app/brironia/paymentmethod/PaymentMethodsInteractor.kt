package app.brironia.paymentmethod

import cashiercountry.CountryCashierSelectionUseCase
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import com.lorremex.trading.common.analitycs.PaymentAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import paymentmethod.PaymentMethodLauncher
import ralsalor.RalsaLorCheck

/**
 * The native cashier's payment methods, for PaymentMethodsPresenter: loads the groups offered in the
 * user's payment country, lists them with the repeat-deposit button when the last deposit can be
 * repeated there, and opens the deposit form of a chosen method. Written because no file holds it:
 * the presenter and cashier/di/CashierModule name it under another class's name (app.money's
 * SplashScreenRunner, the amount field's formatter); its collaborators are those CashierModule
 * hands it; the increased-profit banner shows while CyraZoManager finds the user eligible.
 */
class PaymentMethodsInteractor(
    private val cyraZoPromoAvailabilityUseCase: CyraZoManager,
    private val paymentAnalytics: PaymentAnalytics,
    private val countryCashierSelectionUseCase: CountryCashierSelectionUseCase,
    private val paymentMethodLauncher: PaymentMethodLauncher,
    private val paymentMethodsUseCase: PaymentMethodsViewModel,
    private val ralsaLorCashierAvailabilityUseCase: RalsaLorCheck,
    private val paymentMethodsMapper: PaymentListFactory,
) {
    private var countryIso: String? = null

    /** The list for every change of the groups or of the repeat deposit's availability. */
    fun paymentMethodsFlow(): Flow<PaymentMethodsScreenVO> =
        combine(
            // The availability flow sends only changes; the current answer comes first.
            ralsaLorCashierAvailabilityUseCase.ralsaLorAvailable.onStart { emit(isRalsaLorAvailable()) },
            paymentMethodsUseCase.paymentGroups,
        ) { isRalsaLorAvailable, paymentGroups ->
            paymentMethodsMapper.buildState(isRalsaLorAvailable, paymentGroups, isCyraZoPromoAvailable = cyraZoPromoAvailabilityUseCase.isCyraZoEligible())
        }

    /** Selects the user's payment country and loads its groups; no country, no list. */
    suspend fun loadPaymentMethods() {
        val countryIso = countryCashierSelectionUseCase.selectCountry() ?: return
        this.countryIso = countryIso
        paymentMethodsUseCase.loadPaymentGroups(countryIso)
    }

    /** Loads the deposit that the repeat button would repeat. */
    suspend fun checkRalsaLor() {
        ralsaLorCashierAvailabilityUseCase.loadRepeatTransactions()
    }

    fun selectPaymentMethod(paymentSystem: String, title: String) {
        val countryIso = countryIso ?: return
        paymentAnalytics.trackPaymentMethodClicked(paymentSystem, title)
        paymentMethodLauncher.openDeposit(countryIso, paymentSystem)
    }

    fun onPaymentMethodsRendered() {
        paymentAnalytics.trackPaymentMethodsShown()
    }

    // Before a country is selected there is nothing to repeat.
    private fun isRalsaLorAvailable(): Boolean =
        countryIso != null && ralsaLorCashierAvailabilityUseCase.checkRalsaLor()
}
