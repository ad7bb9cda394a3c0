package money

import android.graphics.Rect
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cashier.CashierOpeningArguments
import app.money.di.MoneyGraph
import app.paymentmethod.PaymentMethodItem
import payback.adapter.PaybackBannerItem
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.R
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.cashier.CashierActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import payment.provider.PaymentProviderInfo
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * The cashier as the app's screens open it through the money graph's launcher: the deposit opens
 * the web cashier with its arguments, and the native cashier once the remote config names the
 * signed-in user's payment country, where its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextBoundsPaint::class])
class CashierLauncherTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Suppress("DEPRECATION")
    @Test
    fun depositOpensTheWebCashierUnlessTheNativeOneServesTheUsersCountry() {
        val test = CashierTestApp(backend)
        test.signUp("cashier.user@example.com")
        val launcher = MoneyGraph.get().cashierLauncher

        onMainLooper { launcher.openCashier("toolbar", amount = 5_000) }
        val web = shadowOf(test.app).nextStartedActivity
        assertEquals(CashierActivity::class.java.name, web.component?.className)
        assertEquals(
            CashierOpeningArguments("payment_action", "toolbar", amount = 5_000, paymentProviderInfo = null),
            web.getSerializableExtra("arguments"),
        )

        test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""))
        onMainLooper { launcher.openCashier("toolbar") }
        val native = shadowOf(test.app).nextStartedActivity
        assertEquals(BriroNiaActivity::class.java.name, native.component?.className)

        // With deposits not blocked by the app's config, the native cashier opens on its payment methods.
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, native).setup().get()
        val methods = cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment") as PaymentMethodsFragment

        // It lists the methods that the backend offers in the user's country (US), by group; one opens its deposit form.
        runLooperUntil { methods.adapter.currentList.isNotEmpty() }
        val items = methods.adapter.currentList.filterIsInstance<PaymentMethodItem>()
        assertEquals(listOf("Visa", "Mastercard", "Skrill", "USDT (TRC20)"), items.map { it.text })
        // The crypto method's payback (its negative commission, 15%) heads the list.
        assertEquals("15", methods.adapter.currentList.filterIsInstance<PaybackBannerItem>().single().percent)
        val recycler = methods.requireView().findViewById<RecyclerView>(R.id.recyclerViewId)!!
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 4000)
        val row = recycler.findViewHolderForAdapterPosition(methods.adapter.currentList.indexOf(items.first()))!!.itemView
        // The list's decoration spaces a method row by the item spacing (8dp) at its sides and top.
        assertEquals(Rect(8, 8, 8, 0), Rect().also { recycler.layoutManager!!.calculateItemDecorationsForChild(row, it) })
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(cashier.supportFragmentManager.findFragmentByTag("cashier_deposit_fragment"))
    }

    @Suppress("DEPRECATION")
    @Test
    fun repeatDepositOpensTheNativeCashierAndPayoutTheWebOne() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val launcher = MoneyGraph.get().cashierLauncher
        val provider = PaymentProviderInfo("US", "visa", 5_000, "guid-1", "Visa", "https://pay.example/1", "GET", emptyMap(), emptyMap())

        // No profile yet: the native cashier is not available, but a known provider repeats a deposit there.
        onMainLooper { launcher.openCashier("repeat", paymentProviderInfo = provider) }
        assertEquals(BriroNiaActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        launcher.openCashierActivity()
        val payout = shadowOf(app).nextStartedActivity
        assertEquals(CashierActivity::class.java.name, payout.component?.className)
        assertEquals("payout_action", (payout.getSerializableExtra("arguments") as CashierOpeningArguments).action)
    }
}
