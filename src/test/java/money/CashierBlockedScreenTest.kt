/*
 * Opens the native cashier on a backend whose deposits are blocked and reads the notice it shows.
 * The test sets depositBlocked on the BackendStandIn, signs a user up, and publishes a remote
 * config that lists US for the native cashier. It then opens the cashier through the MoneyGraph
 * launcher and builds the started BriroNiaActivity. Finally it reads the title and description
 * from the blocked fragment's views.
 */
package money

import android.widget.TextView
import app.money.di.MoneyGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The cashier's blocked screen: where the platform config blocks deposits, the native cashier that
 * the app's launcher opens shows the blocked notice with the support address in place of its methods.
 */
@RunWith(RobolectricTestRunner::class)
class CashierBlockedScreenTest {

    @Suppress("DEPRECATION")
    @Test
    fun blockedCashierShowsTheNoticeWithTheSupportAddress() {
        val backend = BackendStandIn().start()
        try {
            // This is set before signUp, whose last step fetches the app's API config from this
            // backend.
            backend.state.depositBlocked = true
            val test = CashierTestApp(backend)
            test.signUp("blocked.user@example.com")
            test.fetchRemoteConfig(mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""))
            // Under Robolectric the launcher's start is recorded, not run. The next line takes
            // that intent and builds the activity from it.
            onMainLooper { MoneyGraph.get().cashierLauncher.openCashier("toolbar") }
            val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, shadowOf(test.app).nextStartedActivity).setup().get()

            val view = cashier.supportFragmentManager.findFragmentByTag("cashier_blocked_fragment")!!.requireView()
            assertEquals("The cashier is unavailable", view.findViewById<TextView>(R.id.cashierBlockedTitle)!!.text.toString())
            val description = view.findViewById<TextView>(R.id.cashierBlockedDescription)!!.text.toString()
            assertTrue(description, description.contains("support@lorremex.com"))
        } finally {
            // This runs in finally, so a failed assertion still shuts the backend down.
            backend.shutdown()
        }
    }
}
