/*
 * Opens a transaction's detail in a signed-in trading screen, taps its contact-support item and
 * hands the resulting processing-alert sheet to each test's checks through withAlert. Remote
 * config is published and fetched before the activity is set up, so the alert sees whether chat is
 * enabled and whether a help center is published. Each test builds its own transaction, a pending
 * deposit or an approved withdrawal, and asserts the alert's title, description and where its
 * clickable parts lead, read from the activity launches Robolectric records on the application.
 */
package money

import content.tradingScreen
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.balance.TransactionDetailScreen
import app.content.di.ContentGraph
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.data.types.PendingTime
import com.lorremex.trading.data.types.Transaction
import com.lorremex.trading.data.types.WithdrawTransaction
import com.lorremex.trading.databinding.FragmentTransactionDetailBinding
import com.lorremex.trading.databinding.FragmentTransactionProcessingAlertBinding
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment
import com.lorremex.trading.modules.support.chatbot.ChatbotActivity
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/**
 * Asking support about a payment still under way, from its detail: the sheet shows its processing
 * alert, built by the money graph's status mapper from the transaction's kind, status and handler
 * times, and its question to support, offered once the fetched remote config enables the chat,
 * opens the support chatbot about that transaction.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionProcessingAlertTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own "now" in Unix seconds.
     */
    private val now = System.currentTimeMillis() / 1000

    /**
     * Uses withAlert's default config, which enables chat and publishes no help center.
     */
    @Test
    fun supportAboutAProcessingDepositGoesThroughItsAlert() = withAlert(
        DepositTransaction("dep-42", "pending", 5_000, now, now, "upi", PendingTime(usualTime = 1, maxTime = 3)),
    ) { activity, binding ->
        assertEquals("upi is processing your payment", binding.title.text.toString())
        // The description ends with the transaction's ID line for a payment still within its
        // expected time.
        assertTrue(binding.description.text.toString(), binding.description.text.endsWith("Transaction ID: dep-42"))
        // The extra question button is shown here because the default config sets chat_enabled to
        // true.
        assertEquals(View.VISIBLE, binding.buttons.anotherQuestionButton.visibility)

        binding.buttons.anotherQuestionButton.performClick()
        // nextStartedActivity takes the oldest launch Robolectric has recorded on the application.
        val started = shadowOf(activity.application).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, started.component?.className)
        // The chatbot launch carries a "meta_fields" bundle whose transaction_id is the deposit's
        // id.
        assertEquals("dep-42", started.getBundleExtra("meta_fields")!!.getString("transaction_id"))
    }

    /**
     * Past the handler's support time, a withdrawal's alert tells what to give support in place of
     * its ID; with a help center published, its link opens the withdrawal article there.
     */
    @Test
    fun aWithdrawalPastItsSupportTimeNamesWhatToGiveSupport() {
        // Five days back, more than the 2 days given as supportCompletedTime below.
        val processed = now - TimeUnit.DAYS.toSeconds(5)
        // supportCompletedTime = 2 is the source of the "within 2 days" checked in the
        // description.
        val withdrawal = WithdrawTransaction("wd-7", "approved", 2_000, processed, processed, "upi", PendingTime(1, 3, supportCompletedTime = 2))
        // This map replaces withAlert's default, so chat_enabled has to be given again next to the
        // help center's base URL.
        withAlert(withdrawal, mapOf("chat_enabled" to "true", "help_center_config" to "https://help.example.com/")) { activity, binding ->
            assertEquals("Your withdrawal is on its way", binding.title.text.toString())
            val description = binding.description.text.toString()
            // Past the support time, the description names the transaction to give support instead
            // of ending with its ID line.
            assertTrue(description, description.contains("Support will complete this payment within 2 days") && description.contains("transaction wd-7"))
            // Clicking the description follows its link, which is recorded as the next started
            // activity.
            binding.description.performClick()
            // The withdrawal article's path is appended to the published help-center base URL.
            assertEquals("https://help.example.com/articles/withdrawal-processing", shadowOf(activity.application).nextStartedActivity.dataString)
        }
    }

    /**
     * Shared setup for both tests: config defaults to chat enabled without a help center, and
     * check receives the activity and the alert bound to its view.
     */
    private fun withAlert(
        transaction: Transaction,
        config: Map<String, String> = mapOf("chat_enabled" to "true"),
        check: (FragmentActivity, FragmentTransactionProcessingAlertBinding) -> Unit,
    ) {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "alert@example.com")
            FirebaseRemoteConfig.publish(config)
            // The fetch must finish before the trading screen is built, so the published values
            // are in place when the detail and alert read them.
            runBlocking { appGraph().remoteConfig.fetchConfig() }
            val activity = tradingScreen().setup().get()
            ContentGraph.get().tabNavigationController.addScreen(TransactionDetailScreen(transaction))
            // Only one detail screen is opened per test, so the first fragment with a view is this
            // transaction's.
            fun detail() = activity.supportFragmentManager.fragments.filterIsInstance<TransactionDetailFragment>().firstOrNull { it.view != null }
            awaitUntil { detail() != null }

            // The detail card's contact-support item opens the alert sheet found next by its tag.
            FragmentTransactionDetailBinding.bind(detail()!!.requireView()).cardLayout.contactSupport.performClick()
            fun alert() = activity.supportFragmentManager.findFragmentByTag("transaction_processing_alert")?.view
            awaitUntil { alert() != null }
            check(activity, FragmentTransactionProcessingAlertBinding.bind(alert()!!))
        } finally {
            backend.shutdown()
        }
    }
}
