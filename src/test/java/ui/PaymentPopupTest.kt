/*
 * Checks deposit popups on the trading screen. A deposit is created through the payments loader,
 * and the backend settles it with a chosen status over the account channel. The test then waits in
 * turn for the popup's message, for the status screen its tap opens, and for a rejected deposit's
 * message. The account topic must be joined before any deposit settles, and both deposits reuse
 * the same screen, list and popup stack.
 */
package ui

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.brironia.paymentmethod.PaymentsLoader
import app.common2.PaymentPopupData
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.payment.status.PaymentStatusFragment
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import events.withMainLooper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The payment popup on the trading screen: a deposit that the account channel reports settled shows
 * its popup, whose tap opens the payment's status screen with that status; a rejected one shows its
 * own message.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The account channel that reports the payment is a wss socket.
        backend = BackendStandIn().start(tls = true)
    }

    @After
    fun tearDown() {
        backend.shutdown()
    }

    @Test
    fun aSettledDepositShowsItsPopupWhichOpensItsStatus() {
        val email = "payment.popup@example.com"
        val activity = openTradingOnBackend(backend, email)
        val app = appGraph()
        app.webSockets.connect()
        // Deposits start only once the backend sees this user joined to the account topic, so no
        // settlement is sent before the subscription exists.
        awaitUntil { "account" in backend.joinedTopics(email) }
        // The popups' own RecyclerView, looked up inside the popups container.
        val list = activity.findViewById<View>(R.id.popupsView)!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        val popups = UiGraph.get(activity).popupManager
        fun deposit(status: String) {
            // The loader runs on the main looper and returns the new payment's guid, which the
            // backend then settles with the given status.
            val guid = withMainLooper { PaymentsLoader(app.tradingApiServices).load(emptyMap(), mapOf("amount" to 50, "handler" to "card")).guid }
            backend.settleDeposit(guid, status)
        }
        fun shown(): View? {
            // Finds the first stack position holding a payment popup, or returns null; the holder
            // at that position is also null until the list has laid it out.
            val position = (0 until popups.getPopupCount()).firstOrNull { popups.getPopup(it) is PaymentPopupData } ?: return null
            return list.findViewHolderForAdapterPosition(position)?.itemView
        }
        fun message() = shown()?.findViewById<TextView>(R.id.paymentMessage)?.text?.toString()

        deposit("success")
        awaitUntil { message() == activity.getString(R.string.successMessage) }
        assertEquals(activity.getString(R.string.successMessage), message())

        shown()!!.performClick()
        // Walks each fragment and its children depth-first, so a status screen nested under others
        // is still found.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        fun status() = activity.supportFragmentManager.fragments.flatMap { it.all() }
            .filterIsInstance<PaymentStatusFragment>().firstOrNull()?.arguments?.getString(PaymentStatusFragment.ARG_STATUS)
        // Waits for both at once: the status screen open and the payment popup gone from the list.
        awaitUntil { status() != null && shown() == null }
        // The status argument carries the settled status through to the screen.
        assertEquals("success", status())

        // The first popup was taken away by the tap, so the message read next belongs to the
        // rejected deposit.
        deposit("rejected")
        awaitUntil { message() == activity.getString(R.string.rejectedMessage) }
        assertEquals(activity.getString(R.string.rejectedMessage), message())
    }
}
