package money

import content.tradingScreen
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.databinding.FragmentProcessingDepositBinding
import com.lorremex.trading.databinding.FragmentVipPaywallBinding
import com.lorremex.trading.modules.payment.status.PaymentStatusFragment
import com.lorremex.trading.modules.paywall.VipPaywallScreen
import com.lorremex.trading.modules.paywall.processing.ProcessingDepositFragment
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.sheetFragment
import vippaywall.PaywallArgs

/**
 * The processing-deposit paywall, opened by the VIP paywall's "already paid" over the trading
 * screen, with its presenter from the money graph and the app's REST client on the backend
 * stand-in: checking while the user's deposit is pending keeps the screen, and once the payment
 * provider settles it the payment status screen takes its place on the app's router with the
 * outcome.
 */
@RunWith(RobolectricTestRunner::class)
class ProcessingDepositTest {

    @Test
    fun checkingShowsThePaymentStatusOnceTheDepositIsSettled() {
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "waiting@example.com")
            val guid = withMainLooper {
                PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 50, "handler" to "upi", "country_iso" to "IN")).guid
            }
            val activity = tradingScreen().setup().get()
            // all walks every fragment manager depth first; shown returns the first fragment of
            // the type that has a view and is not being removed, so a screen on its way out no
            // longer counts.
            fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
            fun <T : Fragment> shown(type: Class<T>) =
                all(activity.supportFragmentManager).filterIsInstance(type).firstOrNull { it.view != null && !it.isRemoving }
            TradingGraph.get(activity).sheetController.showScreen(VipPaywallScreen(PaywallArgs("indicators", "vip")))
            awaitUntil { activity.sheetFragment("vip_paywall_fragment")?.view != null }
            FragmentVipPaywallBinding.bind(activity.sheetFragment("vip_paywall_fragment")!!.requireView()).alreadyPaidButton.performClick()
            runLooperUntil { shown(ProcessingDepositFragment::class.java) != null }
            val check = FragmentProcessingDepositBinding.bind(shown(ProcessingDepositFragment::class.java)!!.requireView()).checkPaymentStatusButton

            check.performClick()
            // Sixty sleeps of 25 ms give the pending check at least 1.5 s to reply before the test
            // asserts that no status screen appeared.
            repeat(60) { awaitUntil { true }; Thread.sleep(25) }
            assertTrue(shown(PaymentStatusFragment::class.java) == null)

            assertTrue(backend.settleDeposit(guid, "rejected"))
            // The same button binding is used again, since the processing screen stays in place
            // after the first check.
            check.performClick()
            runLooperUntil { shown(PaymentStatusFragment::class.java) != null }
            val status = shown(PaymentStatusFragment::class.java)!!
            assertEquals("Payment rejected", status.requireView().findViewById<TextView>(R.id.titleTextViewId)!!.text.toString())
            assertTrue(shown(ProcessingDepositFragment::class.java) == null)
        } finally {
            backend.shutdown()
        }
    }
}
