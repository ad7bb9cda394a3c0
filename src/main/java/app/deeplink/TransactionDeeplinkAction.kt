/*
 * Opens the detail screen for the transaction named by the link's "id" parameter, enabled only
 * while payments are allowed. A missing id, or a fetch that fails with an API or request error,
 * leads to the account tab instead; any other failure propagates to the caller.
 */
package app.deeplink

import app.balance.AccountTabDestination
import app.balance.TransactionDetailScreen
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.payments.config.PaymentAvailability
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.transactions.TransactionRepository
import com.lorremex.trading.data.types.ParsedLink

class TransactionDeeplinkAction(
    private val transactionLoader: TransactionRepository,
    private val fullscreenController: NavigationRouter,
    private val tabNavigationController: TabNavigationController,
    private val paymentsAvailabilityConfig: PaymentAvailability
) : DeeplinkHandler2 {
    enum class TransactionParam(override val key: String) : DeeplinkHandler2.ParamKey {
        TRANSACTION_ID("id")
    }

    override suspend fun isEnabled(): Boolean {
        return paymentsAvailabilityConfig.isPaymentAllowed()
    }

    /**
     * Rebuilt from the enum keys on each read, so a new TransactionParam entry adds its key here;
     * today the set is just "id".
     */
    override val params: Set<String>
        get() = TransactionParam.values().map { param -> param.key }.toSet()

    override suspend fun handle(parsedLink: ParsedLink) {
        // The elvis branch runs only for a missing id: let yields loadTransaction's Unit result,
        // which is never null.
        parsedLink.parameters[TransactionParam.TRANSACTION_ID.key]?.let { transactionId ->
            loadTransaction(transactionId)
        } ?: openAccountTab()
    }

    // Falls back to the account tab when the transaction can't be loaded
    private suspend fun loadTransaction(transactionId: String) {
        // If fetchTransaction throws, openScreen is never reached and the failure is sorted below.
        runCatching {
            val transaction = transactionLoader.fetchTransaction(transactionId)
            fullscreenController.openScreen(TransactionDetailScreen(transaction))
        }.onFailure { failure ->
            when (failure) {
                is ApiErrorException, is RequestException ->
                    openAccountTab()

                else -> throw failure
            }
        }
    }

    private fun openAccountTab() {
        tabNavigationController.showScreen(
            AccountTabDestination(),
            TabType.ACCOUNT
        )
    }
}
