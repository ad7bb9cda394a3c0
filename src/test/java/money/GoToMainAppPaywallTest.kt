package money

import content.tradingScreen
import android.content.Intent
import app.cashier.CashierOpeningArguments
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.GoToMainAppPaywallBinding
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.paywall.gotomainapp.GoToMainAppPaywallScreen
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.sheetFragment
import vippaywall.PaywallArgs

/**
 * The go-to-main-app paywall in the trading screen's sheet, with its presenter from the money
 * graph: an unpaid user is shown the deposit left to VIP, and its deposit opens the VIP cashier.
 */
@RunWith(RobolectricTestRunner::class)
class GoToMainAppPaywallTest {

    @Test
    fun anUnpaidUserSeesTheDepositLeftToVipAndItsDepositOpensTheVipCashier() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "mainapp@example.com")
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = tradingScreen().setup().get()
            // Looks the fragment up anew on each call, because it does not exist until the sheet
            // shows the screen.
            fun paywall() = activity.sheetFragment("go_to_main_app_paywall_fragment")
            TradingGraph.get(activity).sheetController.showScreen(GoToMainAppPaywallScreen(PaywallArgs("indicators", "vip")))
            awaitUntil { paywall()?.view != null }
            val binding = GoToMainAppPaywallBinding.bind(paywall()!!.requireView())
            assertTrue(binding.text.text.toString(), binding.text.text.startsWith("Deposit "))

            binding.continueButton.performClick()
            val started = mutableListOf<Intent>()
            awaitUntil {
                // Robolectric's nextStartedActivity pops one recorded intent and returns null when
                // none is left, so each poll drains every new intent into started and none is lost
                // between polls.
                generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
                started.any { it.component?.className == CashierActivity::class.java.name }
            }
            @Suppress("DEPRECATION")
            val arguments = started.first { it.component?.className == CashierActivity::class.java.name }
                .getSerializableExtra("arguments") as CashierOpeningArguments
            assertEquals("vip_paywall", arguments.openFrom)
        } finally {
            backend.shutdown()
        }
    }
}
