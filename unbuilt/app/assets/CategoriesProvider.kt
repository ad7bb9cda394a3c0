/*
 * Turns four availability flags into a list of category keys, always ordered ftt, cfd, payments,
 * tournaments. categoriesFlow passes four availability flows through wH52gpMVbcZ58RD4P and maps
 * each set of values with getCategories. getCategoriesList reads the current values directly,
 * through the same function, so both paths produce identical lists.
 */
package app.assets

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.wH52gpMVbcZ58RD4P
import app.domain.trading.TradingToolsAvailabilityMonitor
import app.payments.config.PaymentsAvailabilityUseCase
import tournaments.TournamentAvailabilityChecker

class CategoriesProvider(
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val paymentsAvailabilityUseCase: PaymentsAvailabilityUseCase,
    private val tournamentsAvailabilityUseCase: TournamentAvailabilityChecker
) {

    companion object

    /**
     * The lambda's parameters bind to the flows by position, so reordering the flow arguments
     * would attach flags to the wrong categories.
     */
    val categoriesFlow: g5E0V083wXFXqSx18Mpt<List<String>> = wH52gpMVbcZ58RD4P(
        tradingToolsAvailabilityUseCase.getOptionAvailable(),
        tradingToolsAvailabilityUseCase.getCfdAvailableFlow(),
        paymentsAvailabilityUseCase.getPaymentsFlow(),
        tournamentsAvailabilityUseCase.getAvailabilityFlow()
    ) { isFttEnabled, isCfdEnabled, isPaymentEnabled, isTournamentsAvailable ->
        getCategories(isFttEnabled, isCfdEnabled, isPaymentEnabled, isTournamentsAvailable)
    }.VeL08VxnSOHg()

    /**
     * Reads each dependency's current value instead of collecting flows, giving a snapshot without
     * suspending.
     */
    fun getCategoriesList(): List<String> {
        return getCategories(
            isFttEnabled = tradingToolsAvailabilityUseCase.isOptionAvailable(),
            isCfdEnabled = tradingToolsAvailabilityUseCase.isCfdAvailable(),
            isPaymentEnabled = paymentsAvailabilityUseCase.isPaymentsAvailable(),
            isTournamentsAvailable = tournamentsAvailabilityUseCase.isAvailable()
        )
    }

    private fun getCategories(
        isFttEnabled: Boolean,
        isCfdEnabled: Boolean,
        isPaymentEnabled: Boolean,
        isTournamentsAvailable: Boolean
    ): List<String> {
        // Example: ftt off, cfd on, payments on, tournaments off yields ["cfd", "payments"]; all
        // flags off yields an empty list.
        return buildList {
            if (isFttEnabled) {
                add("ftt")
            }
            if (isCfdEnabled) {
                add("cfd")
            }
            if (isPaymentEnabled) {
                add("payments")
            }
            if (isTournamentsAvailable) {
                add("tournaments")
            }
        }
    }
}
