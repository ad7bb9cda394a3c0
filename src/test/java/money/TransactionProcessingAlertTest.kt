package money

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.data.types.DepositTransaction
import com.lorremex.trading.databinding.FragmentTransactionProcessingAlertBinding
import com.lorremex.trading.modules.balance.transactions.processing.TransactionProcessingAlertFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * A deposit still being processed, opened from the history: its alert, with the presenter from the
 * money graph that the app's start installs, offers a question to support once the fetched remote
 * config enables the chat, and asking it opens a message to support about that transaction.
 */
@RunWith(RobolectricTestRunner::class)
class TransactionProcessingAlertTest {

    @Test
    fun processingDepositOffersSupportAboutTheTransaction() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("chat_enabled" to "true"))
        runBlocking { AppComponent.getInstance().remoteConfig.fetchConfig() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val deposit = DepositTransaction("dep-42", "pending", 5_000, 1_700_000_000, 1_700_000_000, "upi")

        val fragment = TransactionProcessingAlertFragment.newInstance(deposit)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = FragmentTransactionProcessingAlertBinding.bind(fragment.requireView())
        assertEquals("Your deposit is being processed", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.buttons.anotherQuestionButton.visibility)

        binding.buttons.anotherQuestionButton.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, started.action)
        assertEquals("mailto:support@lorremex.com", started.dataString)
        assertTrue(started.getStringExtra(Intent.EXTRA_TEXT)!!, started.getStringExtra(Intent.EXTRA_TEXT)!!.contains("transaction_id: dep-42"))
    }
}
