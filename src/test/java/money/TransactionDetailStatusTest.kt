package money

import content.tradingScreen
import app.balance.TransactionDetailScreen
import app.content.di.ContentGraph
import backend.BackendStandIn
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.PendingTime
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.databinding.FragmentTransactionDetailBinding
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment
import content.awaitUntil
import content.signInOnBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A transaction's current status follows its kind and status: a pending deposit is being
 * processed within the handler's time, and a declined withdrawal gives the backend's reason
 * (without the help-center link while no help center is published).
 */
@RunWith(RobolectricTestRunner::class)
class TransactionDetailStatusTest {

    @Test
    fun thePendingAndDeclinedStatusesFollowTheTransaction() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "detail@example.com")
            val activity = tradingScreen().setup().get()
            // Unix seconds, not milliseconds; it is passed as both time fields of each
            // transaction.
            val now = System.currentTimeMillis() / 1000
            fun status(transaction: Transaction): Pair<String, String> {
                ContentGraph.get().tabNavigationController.addScreen(TransactionDetailScreen(transaction))
                // Matching by id keeps the second call from reading the first transaction's
                // fragment, which may still be in the fragment manager; the view check waits until
                // the fragment has been created.
                fun detail() = activity.supportFragmentManager.fragments.filterIsInstance<TransactionDetailFragment>()
                    .firstOrNull { it.transaction.id == transaction.id && it.view != null }
                awaitUntil { detail() != null }
                val card = FragmentTransactionDetailBinding.bind(detail()!!.requireView()).cardLayout
                return card.currentStatus.majorTextView.text.toString() to card.currentStatus.minorTextView.text.toString()
            }

            // usualTime 1 and maxTime 3 are the two ends of the "1-3 days" expected below.
            val pending = DepositTransaction("d1", "pending", 5_000, now, now, "upi", PendingTime(usualTime = 1, maxTime = 3))
            assertEquals("Processing" to "Expected within 1-3 days", status(pending))
            // The "payment_limits" error code is what the detail turns into the limits message;
            // with no help center published, the minor text is that message alone.
            val declined = WithdrawTransaction("w1", "rejected", 2_000, now, now, "upi", errorCode = "payment_limits")
            assertEquals("Declined" to "The payment exceeds your limits.", status(declined))
        } finally {
            backend.shutdown()
        }
    }
}
