package money

import android.content.Intent
import android.view.View
import app.balance.TransactionDetailScreen
import app.content.di.ContentGraph
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.PendingTime
import com.lorremex.trading.databinding.FragmentTransactionDetailBinding
import com.lorremex.trading.databinding.FragmentTransactionProcessingAlertBinding
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Asking support about a deposit still being processed, from its detail: the sheet shows the
 * deposit's processing alert (the handler, the time it needs and the transaction's ID, from the
 * money graph's status mapper), and its question to support, offered once the fetched remote config
 * enables the chat, opens a message to support about that transaction.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionProcessingAlertTest {

    @Test
    fun supportAboutAProcessingDepositGoesThroughItsAlert() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "alert@example.com")
            FirebaseRemoteConfig.publish(mapOf("chat_enabled" to "true"))
            runBlocking { appGraph().remoteConfig.fetchConfig() }
            val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
            val now = System.currentTimeMillis() / 1000
            val deposit = DepositTransaction("dep-42", "pending", 5_000, now, now, "upi", PendingTime(usualTime = 1, maxTime = 3))
            ContentGraph.get().tabNavigationController.addScreen(TransactionDetailScreen(deposit))
            fun detail() = activity.supportFragmentManager.fragments.filterIsInstance<TransactionDetailFragment>().firstOrNull { it.view != null }
            awaitUntil { detail() != null }

            FragmentTransactionDetailBinding.bind(detail()!!.requireView()).cardLayout.contactSupport.performClick()
            fun alert() = activity.supportFragmentManager.findFragmentByTag("transaction_processing_alert")?.view
            awaitUntil { alert() != null }
            val binding = FragmentTransactionProcessingAlertBinding.bind(alert()!!)
            assertEquals("upi is processing your payment", binding.title.text.toString())
            assertTrue(binding.description.text.toString(), binding.description.text.endsWith("Transaction ID: dep-42"))
            assertEquals(View.VISIBLE, binding.buttons.anotherQuestionButton.visibility)

            binding.buttons.anotherQuestionButton.performClick()
            val started = shadowOf(activity.application).nextStartedActivity
            assertEquals(Intent.ACTION_SENDTO, started.action)
            assertTrue(started.getStringExtra(Intent.EXTRA_TEXT)!!, started.getStringExtra(Intent.EXTRA_TEXT)!!.contains("transaction_id: dep-42"))
        } finally {
            backend.shutdown()
        }
    }
}
