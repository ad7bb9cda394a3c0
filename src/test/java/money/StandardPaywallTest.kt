package money

import ui.sheetFragment
import app.brironia.paymentmethod.PaymentsLoader
import app.deposit.viewmodel.DepositViewModel
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentVipPaywallBinding
import com.lorremex.trading.modules.paywall.VipPaywallFragment
import com.lorremex.trading.modules.trading.TradingActivity
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import lanterel.toolbar.ToolbarEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The trading room toolbar's personal callback (its view model from the trading graph's factory)
 * stands behind the standard paywall: a free user gets the standard status's paywall and no
 * callback; once a deposit made through the cashier's request is settled, "already paid" closes
 * the paywall and the callback opens.
 */
@RunWith(RobolectricTestRunner::class)
class StandardPaywallTest {

    @Test
    fun theCallbackOpensOnlyAfterADepositReachesTheStandardStatus() {
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "callback@example.com")
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
            val toolbar = TradingGraph.get(activity).viewModelConfig.viewModelFactory.create(DepositViewModel::class.java)
            fun fragment(tag: String) = activity.sheetFragment(tag)

            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { fragment("vip_paywall_fragment")?.view != null }
            val paywall = fragment("vip_paywall_fragment") as VipPaywallFragment
            assertEquals("personal_callback" to "standard", paywall.paywallArgs.source to paywall.paywallArgs.type)
            assertNull(fragment("personal_callback_fragment"))

            val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
            backend.settleDeposit(guid, "success")
            FragmentVipPaywallBinding.bind(paywall.requireView()).alreadyPaidButton.performClick()
            awaitUntil { fragment("vip_paywall_fragment") == null }

            toolbar.handleIntent(ToolbarEvent.PersonalCallbackClick)
            awaitUntil { fragment("personal_callback_fragment")?.view != null }
            assertNull(fragment("vip_paywall_fragment"))
        } finally {
            backend.shutdown()
        }
    }
}
