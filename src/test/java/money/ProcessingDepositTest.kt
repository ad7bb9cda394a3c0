package money

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import app.mtls.Target
import app.navigation.host.NavigationManipulator
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.databinding.FragmentProcessingDepositBinding
import com.lorremex.trading.modules.payment.status.PaymentStatusFragment
import com.lorremex.trading.modules.paywall.processing.ProcessingDepositFragment
import data.BackendClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * The processing-deposit paywall, with its presenter from the money graph that the app's start
 * installs and the app's own REST client on the backend stand-in: checking while the user's deposit
 * is pending keeps the screen, and once the payment provider settles it the payment status screen
 * takes its place with the outcome.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingDepositTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun checkingShowsThePaymentStatusOnceTheDepositIsSettled() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = AppComponent.getInstance()
        graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        val guid = runBlocking {
            val services = BackendClient(backend).tradingApiServices(context, graph.authTokenStore)
            BackendClient.signUp(services, graph.authTokenStore, "waiting@example.com")
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 50, "handler" to "upi", "country_iso" to "IN")).guid
        }
        val replacedBy = mutableListOf<FragmentScreen>()
        graph.navigationRouter.setManipulator(object : NavigationManipulator {
            override fun openScreen(screen: FragmentScreen) {}
            override fun openDialog(screen: FragmentScreen) {}
            override fun replaceScreen(screen: FragmentScreen) { replacedBy += screen }
            override fun goBack() {}
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ProcessingDepositFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val check = FragmentProcessingDepositBinding.bind(fragment.requireView()).checkPaymentStatusButton
        assertEquals("Check payment status", check.text.toString())

        check.performClick()
        runLooperFor(3_000) { false }
        assertTrue(replacedBy.toString(), replacedBy.isEmpty())

        assertTrue(backend.settleDeposit(guid, "rejected"))
        check.performClick()
        runLooperFor(10_000) { replacedBy.isNotEmpty() }
        val status = replacedBy.single().createFragment() as PaymentStatusFragment
        assertEquals("rejected", status.paymentStatus())
    }

    /** Runs the main looper (the REST callbacks' and the screen scope's thread) until [done] or [millis] pass. */
    private fun runLooperFor(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
