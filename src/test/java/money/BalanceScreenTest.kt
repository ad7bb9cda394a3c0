package money

import content.tradingScreen
import android.content.Intent
import android.os.Looper
import android.content.DialogInterface
import android.app.DatePickerDialog
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.brironia.paymentmethod.PaymentsLoader
import app.mtls.Target
import app.content.di.ContentGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.databinding.AdapterItemTransactionDetailStatusBinding
import com.lorremex.trading.databinding.AdapterItemTransactionsBinding
import com.lorremex.trading.databinding.FragmentTransactionDetailBinding
import androidx.core.view.isVisible
import com.lorremex.trading.modules.balance.BalanceScreenFragment
import com.lorremex.trading.modules.balance.transactions.detail.TransactionDetailFragment
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import ui.transactions.adapter.EmptyTransactionViewHolder
import ui.transactions.adapter.TransactionViewHolder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import app.datetime.toEpochMillis

/**
 * The balance screen, opened by the app's "transactions" link (where the cashier sends a finished
 * payment) on the main screen, with its presenter from the money graph: the history lists the
 * user's deposits from the backend stand-in, newest first, and a transaction opens its detail, whose
 * steps (shown on demand) follow the transaction's kind and status.
 */
@RunWith(RobolectricTestRunner::class)
class BalanceScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theHistoryListsTheDepositsAndOpensOne() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = AppComponent.getInstance()
        // Points the app's web socket target at the backend's api path before any screen opens.
        graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        val guids = runBlocking {
            val services = BackendClient(backend).tradingApiServices(context, graph.authTokenStore)
            BackendClient.signUp(services, graph.authTokenStore, "history@example.com")
            // The deposits are made in order, 50 then 70; the 1.1 s sleep after each keeps their
            // creation times over a second apart, so the list's newest-first order is settled.
            listOf(50, 70).map { amount ->
                PaymentsLoader(services).load(emptyMap(), mapOf("amount" to amount, "handler" to "upi", "country_iso" to "IN")).guid
                    .also { Thread.sleep(1_100) }
            }
        }
        // Only the 50 deposit is settled, and the detail opened below is that deposit's.
        backend.settleDeposit(guids[0], "success")
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))

        // This link is what makes the activity show BalanceScreenFragment, which the waits below
        // rely on.
        val intent = Intent(context, TradingActivity::class.java).setData(Uri.parse("lorremex://transactions"))
        val activity = tradingScreen(intent).setup().get()
        // Returns null while no fragment of that type exists yet, so callers can poll it.
        fun <T> fragment(type: Class<T>) = activity.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull()
        fun list() = fragment(BalanceScreenFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.balance_transactions)
        // itemCount falls back to 0 while the fragment, its view or the adapter is still missing.
        runLooperUntil { (list()?.adapter?.itemCount ?: 0) == 2 }

        val amounts = (0 until 2).map {
            AdapterItemTransactionsBinding.bind(list()!!.row(it)).transactionAmount.findViewById<TextView>(R.id.majorText)!!.text
        }
        // Keeps only the digits and drops the last two, the fractional ones: amount digits 7000
        // give 70. The newer 70 deposit is expected first.
        assertEquals(listOf("70", "50"), amounts.map { it.filter(Char::isDigit).dropLast(2) })

        // Row 1 is the older, settled 50 deposit; the id check below confirms it.
        list()!!.row(1).performClick()
        runLooperUntil { fragment(TransactionDetailFragment::class.java) != null }
        val detail = fragment(TransactionDetailFragment::class.java)!!
        assertEquals(guids[0], detail.transaction.id)
        runLooperUntil { detail.view != null }
        val card = FragmentTransactionDetailBinding.bind(detail.requireView()).cardLayout
        assertEquals("Completed", card.currentStatus.majorTextView.text.toString())
        // The steps stay hidden until the show-statuses icon is clicked.
        assertFalse(card.statusesRecycler.isVisible)
        card.showStatusesIcon.performClick()
        // Waits until the three step rows have been laid out as children before reading them.
        runLooperUntil { card.statusesRecycler.childCount == 3 }
        assertEquals(
            listOf("Request created", "Credited", "Completed"),
            (0 until 3).map { AdapterItemTransactionDetailStatusBinding.bind(card.statusesRecycler.getChildAt(it)).status.majorTextView.text.toString() },
        )
    }

    /** A deposit that took a coupon's bonus shows the bonus and its percent in its row; one without shows no bonus. */
    @Test
    fun aDepositsRowShowsItsCouponBonus() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = AppComponent.getInstance()
        graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        runBlocking {
            val services = BackendClient(backend).tradingApiServices(context, graph.authTokenStore)
            BackendClient.signUp(services, graph.authTokenStore, "history.bonus@example.com")
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 50, "handler" to "upi", "country_iso" to "IN"))
            Thread.sleep(1_100)
            // Made after the 1.1 s pause, so this coupon deposit of 100 lists as row 0.
            PaymentsLoader(services).load(emptyMap(), mapOf(
                "amount" to 100, "handler" to "upi", "country_iso" to "IN", "coupon_code" to "BONUS20", "get_coupon" to true,
            ))
        }
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))

        val intent = Intent(context, TradingActivity::class.java).setData(Uri.parse("lorremex://transactions"))
        val activity = tradingScreen(intent).setup().get()
        fun list() = activity.supportFragmentManager.fragments.filterIsInstance<BalanceScreenFragment>().firstOrNull()
            ?.view?.findViewById<RecyclerView>(R.id.balance_transactions)
        runLooperUntil { (list()?.adapter?.itemCount ?: 0) == 2 }

        // The bonus amount of 20 on a 100 deposit matches the "Bonus 20%" label.
        val withCoupon = AdapterItemTransactionsBinding.bind(list()!!.row(0))
        assertTrue(withCoupon.transactionBonus.isVisible)
        assertEquals("Bonus 20%", withCoupon.transactionBonus.minorTextView.text.toString())
        assertEquals("20", withCoupon.transactionBonusAmount.text.filter(Char::isDigit).dropLast(2))
        // Row 1, the 50 deposit without a coupon, hides both bonus views.
        val without = AdapterItemTransactionsBinding.bind(list()!!.row(1))
        assertFalse(without.transactionBonus.isVisible)
        assertFalse(without.transactionBonusAmount.isVisible)
    }

    @Test
    fun theMonthPickerReloadsTheHistoryUpToThePickedMonth() {
        val context = ApplicationProvider.getApplicationContext<MainApplication>()
        val graph = AppComponent.getInstance()
        graph.tradingApiServices.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        runBlocking {
            val services = BackendClient(backend).tradingApiServices(context, graph.authTokenStore)
            BackendClient.signUp(services, graph.authTokenStore, "history.month@example.com")
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 50, "handler" to "upi", "country_iso" to "IN"))
        }
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
        val intent = Intent(context, TradingActivity::class.java).setData(Uri.parse("lorremex://transactions"))
        val activity = tradingScreen(intent).setup().get()
        // Looked up on each call rather than held, so later calls see whichever fragment and view
        // are current.
        val balance = { activity.supportFragmentManager.fragments.filterIsInstance<BalanceScreenFragment>().first() }
        runLooperUntil { activity.supportFragmentManager.fragments.any { it is BalanceScreenFragment } }
        val list = { balance().requireView().findViewById<RecyclerView>(R.id.balance_transactions)!! }
        runLooperUntil { list().childCount == 1 }

        // The picker offers the months from the platform's launch to today; today's month keeps the loaded history.
        fun pick(date: LocalDate) {
            balance().requireView().findViewById<TextView>(R.id.transactions_date)!!.performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // The picker's lower bound must equal the presenter's platform launch date in epoch
            // millis.
            assertEquals(balance().presenter.getDateOfPlatformLaunch().toEpochMillis(), picker.datePicker.minDate)
            // DatePicker months are zero-based, so monthValue is reduced by one: March (3) is
            // passed as 2.
            picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work posted by the positive button, so the reload has started before the
            // caller checks the list.
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(LocalDate.now())
        assertEquals(1, list().childCount)
        assertTrue(list().getChildViewHolder(list().getChildAt(0)) is TransactionViewHolder)

        // An earlier month, before the deposit, reloads the history up to its end: it holds no transaction.
        pick(LocalDate.now().minusMonths(2))
        // The earlier month's reload returns no transactions, so the single row becomes the
        // empty-state holder.
        runLooperUntil { list().childCount == 1 && list().getChildViewHolder(list().getChildAt(0)) is EmptyTransactionViewHolder }
        // A later month reloads it up to that month's end: the deposit is back.
        pick(LocalDate.now())
        runLooperUntil { list().childCount == 1 && list().getChildViewHolder(list().getChildAt(0)) is TransactionViewHolder }
    }
}

/** The list's row at [position], scrolled to as a user's swipe brings it in. */
private fun RecyclerView.row(position: Int): View {
    // Scrolling only requests a layout; the holder exists once the looper runs, which
    // runLooperUntil drives.
    scrollToPosition(position)
    runLooperUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
