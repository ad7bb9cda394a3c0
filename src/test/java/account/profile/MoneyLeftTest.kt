/*
 * Checks the money-left alert shown before profile deletion, against a BackendStandIn started for
 * each test. The signed-in user gets a real balance of 12,345 on the backend. The account manager
 * is loaded and awaited, so the alert has that balance when MoneyLeftScreen opens through the
 * navigation router. The positive button should start CashierActivity. When the alert opens a
 * second time, the negative button closes it and brings ObvaBexFragment into the activity's
 * top-level fragments.
 */
package account.profile

import content.tradingScreen
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.profile.screens.MoneyLeftScreen
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.profile.deletion.ObvaBexFragment
import com.lorremex.trading.modules.profile.deletion.money.MoneyLeftFragment
import com.lorremex.trading.views.components.AlertModalView
import content.appGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Before a profile with money on its real account is deleted, the fullscreen router shows what
 * is left: withdrawing opens the cashier's payout, going on opens the deletion form in the tabs.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyLeftTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun offersThePayoutBeforeTheDeletion() {
        signInOnBackend(backend, "rich@example.com")
        // The balance is set on the backend after sign-in and reaches the app only through
        // accountManager.load(), hence the wait on getBalance.
        backend.state.users.getValue("rich@example.com").balances["real"] = 12_345L
        val accounts = AccountGraph.get().accountManager.also { it.load() }
        awaitUntil { accounts.getBalance("real") == 12_345L }
        val activity = tradingScreen().setup().get()
        fun alerts() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<MoneyLeftFragment>()
        val router = appGraph().navigationRouter

        router.openScreen(MoneyLeftScreen())
        awaitUntil { alerts().isNotEmpty() }
        val alert = alerts().single().requireView() as AlertModalView
        // A stored balance of 12,345 is expected on screen as 123.45, that is, divided by 100 and
        // shown with two decimals.
        assertTrue(alert.findViewById<TextView>(R.id.modalSubTitle)!!.text.contains("123.45"))
        alert.positiveButton.performClick()
        awaitUntil { alerts().isEmpty() }
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The cashier is a separate activity, so its launch shows up as the next intent recorded
        // by the application's shadow, not as a fragment.
        assertEquals(CashierActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        router.openScreen(MoneyLeftScreen())
        awaitUntil { alerts().isNotEmpty() }
        (alerts().single().requireView() as AlertModalView).negativeButton.performClick()
        // Waits for the alert to close and for ObvaBexFragment to appear, since the assertion
        // after it needs both.
        awaitUntil { alerts().isEmpty() && activity.supportFragmentManager.fragments.any { it is ObvaBexFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is ObvaBexFragment })
    }
}
