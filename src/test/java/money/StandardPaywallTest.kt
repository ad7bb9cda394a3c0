package money

import content.tradingScreen
import ui.sheetFragment
import app.brironia.paymentmethod.PaymentsLoader
import app.deposit.viewmodel.DepositViewModel
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.GoToMainAppPaywallBinding
import com.lorremex.trading.modules.paywall.gotomainapp.GoToMainAppPaywallFragment
import com.lorremex.trading.data.types.status.isNotFree
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import lanterel.toolbar.ToolbarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trading room toolbar's personal callback (its view model from the trading graph's factory)
 * stands behind the standard gate: a free user gets the go-to-main-app paywall, with the deposit
 * left to the standard status, and no callback; once a deposit made through the cashier's request
 * is settled and the status asked again (as the paywall's return to the foreground does), the
 * callback opens.
 */
@RunWith(RobolectricTestRunner::class)
class StandardPaywallTest {

    @Test
    fun theCallbackOpensOnlyAfterADepositReachesTheStandardStatus() {
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "callback@example.com")
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = tradingScreen().setup().get()
            val toolbar = TradingGraph.get(activity).viewModelConfig.viewModelFactory.create(DepositViewModel::class.java)
            fun fragment(tag: String) = activity.sheetFragment(tag)

            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { fragment("go_to_main_app_paywall_fragment")?.view != null }
            val paywall = fragment("go_to_main_app_paywall_fragment") as GoToMainAppPaywallFragment
            assertEquals("personal_callback" to "standard", paywall.args.source to paywall.args.type)
            val text = GoToMainAppPaywallBinding.bind(paywall.requireView()).text.text.toString()
            assertTrue(text, text.startsWith("Deposit ") && text.contains("standard status"))
            assertNull(fragment("personal_callback_fragment"))

            val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
            backend.settleDeposit(guid, "success")
            appGraph().statusStore.scheduleLoadAndCache()
            awaitUntil { appGraph().statusStore.getUserStatus()?.isNotFree() == true }

            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { fragment("personal_callback_fragment")?.view != null }
        } finally {
            backend.shutdown()
        }
    }
}
