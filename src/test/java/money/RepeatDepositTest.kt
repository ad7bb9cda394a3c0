package money

import content.tradingScreen
import android.os.Looper
import android.view.View
import com.lorremex.trading.R
import app.money.di.MoneyGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentPaymentMethodsBinding
import com.lorremex.trading.databinding.FragmentRalsaLorBinding
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.payment.PaymentProviderFragment
import app.deposit.viewmodel.DepositViewModel
import app.trading.di.TradingGraph
import lanterel.toolbar.ToolbarEvent
import ui.sheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.lorremex.trading.modules.brironia.ralsaLor.BriroNiaRalsaLorScreen

/**
 * The repeat deposit as the native cashier opens it: after a settled deposit, the payment list
 * offers to repeat it; the repeat screen shows the last amount on its button and sends the same
 * method's deposit again, which opens the provider's page of the new deposit. Without a deposit to
 * repeat, the screen leads back to the payment methods. The trading room toolbar's repeat opens the
 * same screen in the trading screen's sheet, and its deposit the provider's page over the trading screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [TextBoundsPaint::class])
class RepeatDepositTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Suppress("DEPRECATION")
    @Test
    fun theLastDepositIsRepeatedFromThePaymentList() {
        val test = CashierTestApp(backend)
        test.signUp("repeat.user@example.com")
        val money = MoneyGraph.get()
        var guid = ""
        // guid is written inside the onMainLooper block and stays empty until the deposit request
        // returns there.
        onMainLooper { guid = money.paymentsLoader.load(emptyMap(), mapOf("amount" to 50, "handler" to "visa", "country_iso" to "US")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))
        // The native cashier is enabled after the deposit is settled, for the US that the
        // deposit's country_iso names.
        test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""))

        onMainLooper { money.cashierLauncher.openCashier("toolbar") }
        // Robolectric records openCashier's activity start instead of running it, so the test
        // builds the cashier activity from the recorded intent.
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, shadowOf(test.app).nextStartedActivity).setup().get()
        val methods = cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment")!!
        val repeatButton = FragmentPaymentMethodsBinding.bind(methods.requireView()).shadingButtonsView
        runLooperUntil { repeatButton.isShown }
        // The repeat button's shading stands at the bottom, below the listed methods, and leaves them in sight.
        val firstMethod = FragmentPaymentMethodsBinding.bind(methods.requireView()).recyclerView.findViewById<View>(R.id.rootView)!!
        // top returns a view's y position in the window, so the check holds when the first
        // method's bottom edge is at or above the repeat shading's top.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]
        assertTrue(firstMethod.isShown)
        assertTrue(top(firstMethod) + firstMethod.height <= top(repeatButton))

        repeatButton.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val repeat = cashier.supportFragmentManager.findFragmentByTag("repeat_deposit_fragment")!!
        val screen = FragmentRalsaLorBinding.bind(repeat.requireView())
        runLooperUntil { screen.scrollView.isShown }
        assertEquals("Deposit $50.00", screen.form.depositButton.text.toString())
        assertTrue(screen.form.depositButton.isEnabled)

        screen.form.depositButton.performClick()
        runLooperUntil { cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment") != null }
        val page = (cashier.supportFragmentManager.findFragmentByTag("payment_provider_fragment") as PaymentProviderFragment).paymentInfo
        assertTrue(page.url, page.url.startsWith(backend.baseUrl + "pay/") && page.url != backend.baseUrl + "pay/$guid")
        // 5_000 is the paymentInfo amount for the 50 requested, with the original deposit's visa
        // handler.
        assertEquals(5_000L, page.amount)
        assertEquals("visa", page.handler)
    }

    @Test
    fun theTradingToolbarsRepeatOpensTheProvidersPageOverTheTradingScreen() {
        val test = CashierTestApp(backend)
        test.signUp("toolbar.repeat@example.com")
        var guid = ""
        onMainLooper { guid = MoneyGraph.get().paymentsLoader.load(emptyMap(), mapOf("amount" to 50, "handler" to "visa", "country_iso" to "US")).guid }
        assertTrue(backend.settleDeposit(guid, "success"))
        // The cashier opened once in the session (here its launch alone) picks the user's payment country.
        test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""))
        onMainLooper { MoneyGraph.get().cashierLauncher.openCashier("toolbar") }
        val activity = tradingScreen().setup().get()
        val toolbar = TradingGraph.get(activity).viewModelConfig.viewModelFactory.create(DepositViewModel::class.java)

        toolbar.handleIntent(ToolbarEvent.RalsaLorClick)
        fun screen() = activity.sheetFragment("repeat_deposit_fragment")?.view?.let(FragmentRalsaLorBinding::bind)
        // Here the repeat screen sits in the trading screen's sheet, not in a cashier activity.
        runLooperUntil { screen()?.scrollView?.isShown == true }
        assertEquals("Deposit $50.00", screen()!!.form.depositButton.text.toString())
        screen()!!.form.depositButton.performClick()
        // Over the trading screen, the provider page is a child of the fragment tagged
        // payment_provider_fragment, while in the cashier that tag names the
        // PaymentProviderFragment itself.
        fun page() = activity.supportFragmentManager.findFragmentByTag("payment_provider_fragment")
            ?.childFragmentManager?.fragments?.filterIsInstance<PaymentProviderFragment>()?.firstOrNull()
        runLooperUntil { page() != null }
        assertEquals("visa", page()!!.paymentInfo.handler)
    }

    @Suppress("DEPRECATION")
    @Test
    fun withoutADepositToRepeatTheScreenLeadsBackToTheMethods() {
        val test = CashierTestApp(backend)
        test.signUp("first.deposit@example.com")
        test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""))
        onMainLooper { MoneyGraph.get().cashierLauncher.openCashier("toolbar") }
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, shadowOf(test.app).nextStartedActivity).setup().get()

        // The repeat screen is put in place of the methods directly, because this user has no
        // deposit to repeat.
        MoneyGraph.get().cashierSheetController.replaceScreen(BriroNiaRalsaLorScreen())
        shadowOf(Looper.getMainLooper()).idle()
        val screen = FragmentRalsaLorBinding.bind(cashier.supportFragmentManager.findFragmentByTag("repeat_deposit_fragment")!!.requireView())
        runLooperUntil { screen.errorLayout.isShown }
        screen.cashierButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Pressing the cashier button from the error removes the repeat fragment from the manager,
        // not just hides it, and leaves the methods list visible again.
        assertEquals(null, cashier.supportFragmentManager.findFragmentByTag("repeat_deposit_fragment"))
        assertTrue(cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment")!!.isVisible)
    }
}
