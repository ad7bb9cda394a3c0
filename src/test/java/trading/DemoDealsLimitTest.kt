/*
 * Opens the trading screen for a new user on a BackendStandIn, then writes 100 closed demo deals
 * into that user's backend record so the demo limit reads as reached once the count is loaded
 * again. After switching to demo and waiting for the recount, an "up" intent on a fresh trade
 * panel view model shows the limit sheet and opens no deal. Clicking the sheet's deposit button
 * must then start the cashier with the limit's source and remove the sheet. The finally block
 * unpauses the Choreographer and shuts the backend even when an assertion fails.
 */
package trading

import android.content.Intent
import account.ComposeScreen
import app.account.di.AccountGraph
import app.cashier.CashierOpeningArguments
import app.prinora.DependencyAccessors
import app.trading.di.TradingGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.models.deals.limit.DemoAlriLixInfoFragment
import com.lorremex.trading.modules.cashier.CashierActivity
import content.awaitUntil
import content.openTradingOnBackend
import demo.deals.limit.DemoAlriLixEvent
import events.composeOnThisTestsChoreographer
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import norbeTro.PrinoRaViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ui.sheetFragment

/**
 * The demo deals limit: once the demo account has its limit of completed deals, the trade panel's
 * "up" opens no deal but the limit sheet, whose deposit button opens the cashier and closes the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class DemoDealsLimitTest {

    @Test
    fun theLimitSheetOffersTheCashier() {
        composeOnThisTestsChoreographer()
        val backend = BackendStandIn().start()
        try {
            val activity = openTradingOnBackend(backend, "limit@example.com")
            val user = backend.state.users.values.single { it.email == "limit@example.com" }
            val past = Date(System.currentTimeMillis() - 3_600_000L)
            // Each deal gets its own id ("done-0" to "done-99"), is on the demo account, is dated
            // one hour back (3,600,000 ms) and is marked closed after it is built, so all 100
            // count as completed.
            repeat(100) { i ->
                user.deals += BackendStandIn.Deal("done-$i", "$i", user, "bo", "EURUSD", "EUR/USD", 1_000L, "demo", "call", "turbo", 1.1, past, past, 80)
                    .apply { status = "closed" }
            }
            AccountGraph.get().accountManager.switchAccount("demo")
            val graph = TradingGraph.get(activity)
            // The trading screen's buttons counted the completed deals as it opened, before these.
            val counted = CoroutineScope(Dispatchers.IO).async { graph.demoAlriLixUseCase.loadDealsCount() }
            // The count runs on Dispatchers.IO, and awaitUntil polls until the async job is done,
            // so the limit check below sees the 100 added deals.
            awaitUntil { counted.isCompleted }
            awaitUntil { graph.demoAlriLixUseCase.isLimitReached() }
            val panel = graph.viewModelConfig.viewModelFactory.create(PrinoRaViewModel::class.java)
            // Waits until the panel's state has picked up the demo switch, so the intent below
            // runs against the demo account.
            awaitUntil { panel.container.stateFlow.value.tradingState.accountType == "demo" }

            // The sheet's animation loops for good: its frames wait for the clock while it shows.
            ShadowChoreographer.setPaused(true)
            panel.onIntent(DependencyAccessors.UpButtonClick)
            val tag = DemoAlriLixEvent().tag
            // A non-null view under the event's tag means the sheet was added and inflated.
            awaitUntil { activity.sheetFragment(tag)?.view != null }
            val sheet = ComposeScreen(activity, DemoAlriLixInfoFragment::class.java)
            // Compose text shows up only after the first composition, so the read waits for it.
            awaitUntil { sheet.texts().isNotEmpty() }
            assertEquals(activity.getString(R.string.demo_deals_limit_title), sheet.texts().first())
            assertTrue(graph.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())

            // generateSequence drains nextStartedActivity until it returns null, and the poll
            // keeps every intent it sees. It stops only when a CashierActivity intent has started
            // and the sheet is gone.
            sheet.click(activity.getString(R.string.deposit))
            val started = mutableListOf<Intent>()
            awaitUntil {
                generateSequence { shadowOf(activity.application).nextStartedActivity }.forEach(started::add)
                started.any { it.component?.className == CashierActivity::class.java.name } && activity.sheetFragment(tag) == null
            }
            val cashier = started.first { it.component?.className == CashierActivity::class.java.name }
            // getSerializableExtra(String) is deprecated on newer API levels.
            @Suppress("DEPRECATION")
            assertEquals("demo_deals_limit", (cashier.getSerializableExtra("arguments") as CashierOpeningArguments).openFrom)
            assertEquals(null, activity.sheetFragment(tag))
        } finally {
            ShadowChoreographer.setPaused(false)
            backend.shutdown()
        }
    }
}
