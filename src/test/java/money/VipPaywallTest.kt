/*
 * Shows the VIP paywall sheet in a signed-in trading screen, taps "already paid" and then deposit,
 * and checks what each leaves behind. The user's status is loaded on the main looper before the
 * screen is set up, so the paywall starts from the backend's status for the new user. After the
 * deposit tap, activity launches are drained from Robolectric's record until the cashier's launch
 * appears, and its arguments name the paywall as the opener.
 */
package money

import content.tradingScreen
import ui.sheetFragment
import android.content.Intent
import app.cashier.CashierOpeningArguments
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.databinding.FragmentVipPaywallBinding
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.paywall.VipPaywallFragment
import com.lorremex.trading.modules.paywall.VipPaywallScreen
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import events.withMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vippaywall.PaywallArgs

/**
 * The VIP paywall in the trading screen's sheet, with its presenter from the money graph: a user
 * below VIP stays behind it when "already paid" asks the backend for the status again, and its
 * deposit opens the cashier's deposit that reaches VIP.
 */
@RunWith(RobolectricTestRunner::class)
class VipPaywallTest {

    @Test
    fun anUnpaidUserStaysBehindThePaywallWhoseDepositOpensTheVipCashier() {
        val backend = BackendStandIn().start()
        try {
            signInOnBackend(backend, "paywall@example.com")
            withMainLooper { appGraph().statusStore.ensureStatusLoaded() }
            val activity = tradingScreen().setup().get()
            fun paywall() = activity.sheetFragment("vip_paywall_fragment") as VipPaywallFragment?
            TradingGraph.get(activity).sheetController.showScreen(VipPaywallScreen(PaywallArgs("indicators", "vip")))
            awaitUntil { paywall()?.view != null }
            val binding = FragmentVipPaywallBinding.bind(paywall()!!.requireView())

            binding.alreadyPaidButton.performClick()
            // Forty rounds of an always-true wait followed by a 25 ms sleep give the status
            // request started by "already paid" about one second before the paywall is checked.
            repeat(40) { awaitUntil { true }; Thread.sleep(25) }
            // The paywall is still in the sheet, since the status asked again is not VIP.
            assertNotNull(paywall())
            assertTrue(binding.text.text.isNotEmpty())

            binding.depositButton.performClick()
            val started = mutableListOf<Intent>()
            // nextStartedActivity yields null once no launches are left, which ends each
            // generateSequence; every launch is kept, because the cashier's may not be the first
            // one.
            awaitUntil {
                generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
                started.any { it.component?.className == CashierActivity::class.java.name }
            }
            // getSerializableExtra(String) is deprecated on newer API levels, hence the
            // suppression.
            @Suppress("DEPRECATION")
            val arguments = started.first { it.component?.className == CashierActivity::class.java.name }
                .getSerializableExtra("arguments") as CashierOpeningArguments
            // The cashier is told it was opened from the VIP paywall.
            assertEquals("vip_paywall", arguments.openFrom)
        } finally {
            backend.shutdown()
        }
    }
}
