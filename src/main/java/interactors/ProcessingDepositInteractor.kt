package interactors

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import app.navigation.host.NavigationRouter
import app.transactions.TransactionRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import java.time.LocalDate

/**
 * The processing-deposit screen's check: reads the user's newest deposit of the last 30 days from the backend and,
 * once the payment system has settled it ("success" or "rejected"), shows the payment status
 * screen with that outcome in place of the processing one. A deposit still pending or requested,
 * no deposit, or a failed read leaves the screen as it is, to be checked again.
 */
class ProcessingDepositInteractor(
    private val scope: CoroutineScope,
    private val transactionRepository: TransactionRepository,
    private val navigationRouter: NavigationRouter,
    private val statusScreen: (String) -> FragmentScreen,
) {
    private var check: Job? = null

    fun process() {
        // A check already on its way answers for this call too.
        if (check?.isActive == true) return
        check = scope.launch {
            val deposit = try {
                transactionRepository.fetchTransactions(LocalDate.now().minusDays(RECENT_DAYS), LocalDate.now(), 1, PAGE_SIZE)
                    .filter { it.type == DEPOSIT }
                    .maxByOrNull { it.createdAt }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                ErrorReporter.report(e)
                null
            }
            val outcome = deposit?.status?.takeIf { it in SETTLED } ?: return@launch
            navigationRouter.replaceScreen(statusScreen(outcome))
        }
    }

    private companion object {
        const val DEPOSIT = "deposit"
        const val RECENT_DAYS = 30L
        const val PAGE_SIZE = 20
        val SETTLED = setOf("success", "rejected")
    }
}
