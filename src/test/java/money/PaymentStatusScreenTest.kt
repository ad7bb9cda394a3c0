package money

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.payment.status.PaymentStatusFragment
import com.lorremex.trading.modules.support.chatbot.ChatbotActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent
import kotlinx.coroutines.runBlocking

/**
 * A rejected payment's status screen, with its presenter from the money graph that the app's start
 * installs: support is offered once the fetched remote config enables the chat, and the button opens the support chatbot (no messaging channel is configured).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentStatusScreenTest {

    @Test
    fun rejectedPaymentOffersSupportAndOpensIt() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("chat_enabled" to "true"))
        runBlocking { AppComponent.getInstance().remoteConfig.fetchConfig() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        val fragment = PaymentStatusFragment.newInstance("rejected")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val view = fragment.requireView()
        assertEquals("Payment rejected", view.findViewById<TextView>(R.id.titleTextViewId)!!.text.toString())
        val button = view.findViewById<TextView>(R.id.actionButtonId)!!
        assertEquals("Contact support", button.text.toString())

        button.performClick()
        val started = shadowOf(context).nextStartedActivity
        assertEquals(ChatbotActivity::class.java.name, started.component?.className)
    }
}
