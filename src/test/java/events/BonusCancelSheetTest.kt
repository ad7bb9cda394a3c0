package events

import account.ComposeScreen
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account.di.AccountGraph
import app.events.di.EventsGraph
import backend.BackendStandIn
import bonuslist.BonusSheetScreen
import com.lorremex.trading.R
import com.lorremex.trading.modules.bonuses.torriLin.TorriLinFragment
import content.appGraph
import content.openTradingOnBackend
import jalnoLor.ActiveBonusController
import jalnoLor.BonusRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bonus cancel sheet, opened on the trading screen's sheets as the bonus list's cancel button opens it
 * (BonusSheetScreen), runs on TorriLinViewModel from the events graph: it shows the real balance that stays without the
 * bonus's share, and its button cancels the bonus on the backend and closes the sheet; the trading screen tells it in a
 * snackbar (the one snackbar queue that every graph hands out).
 */
@RunWith(RobolectricTestRunner::class)
class BonusCancelSheetTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The account channel that reports the bonus is a wss socket.
        backend = BackendStandIn().start(tls = true)
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theSheetCancelsTheActiveBonusAndTheBalanceKeepsItsOwnShare() {
        val activity = openTradingOnBackend(backend, "bonus@example.com", 75)
        // 25 on top of 75 deposited: the bonus is a quarter of the real balance.
        val bonusId = backend.grantBonus("bonus@example.com", 2_500, 0.25)
        AccountGraph.get().accountManager.load()
        idleUntil { AccountGraph.get().accountManager.getBalance("real") == 10_000L }

        EventsGraph.get().sheetController.replaceScreen(BonusSheetScreen(bonusId))
        val sheet = ComposeScreen(activity, TorriLinFragment::class.java)
        idleUntil { "Cancel the bonus?" in sheet.texts() }
        val description = sheet.texts().first { it.startsWith("The bonus and its turnover") }
        assertTrue(description, "75" in description)

        sheet.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "ConfirmButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { sheet.nodes().isEmpty() }
        assertTrue(sheet.nodes().isEmpty())
        assertEquals(7_500L, backend.state.users.getValue("bonus@example.com").balances.getValue("real"))
        val snackbars: ViewGroup = activity.findViewById(R.id.viewPagerCoordinatorLayout)!!
        idleUntil { "The bonus is cancelled" in texts(snackbars) }
        assertTrue(texts(snackbars).toString(), "The bonus is cancelled" in texts(snackbars))
    }

    /** A bonus that is not the user's active one has no amount to show: the sheet shows the error, and retrying asks again. */
    @Test
    fun aBonusThatIsNotActiveShowsTheError() {
        val activity = openTradingOnBackend(backend, "no-bonus@example.com", 75)
        EventsGraph.get().sheetController.replaceScreen(BonusSheetScreen(42))
        val sheet = ComposeScreen(activity, TorriLinFragment::class.java)
        idleUntil { "The bonus can't be cancelled" in sheet.texts() }
        assertTrue(sheet.texts().toString(), "Cancel the bonus?" !in sheet.texts())

        sheet.click("Try again")
        idleUntil { "The bonus can't be cancelled" in sheet.texts() }
        assertTrue(sheet.texts().toString(), "The bonus can't be cancelled" in sheet.texts())
    }

    /** A bonus event that the account channel replays while the active bonus's controller is being made reaches its state. */
    @Test
    fun aBonusEventReplayedWhileTheControllerIsMadeIsKept() {
        openTradingOnBackend(backend, "bonus-event@example.com", 75)
        val app = appGraph()
        app.webSockets.connect()
        idleUntil { "account" in backend.joinedTopics("bonus-event@example.com") }
        fun controller() = ActiveBonusController(CoroutineScope(Dispatchers.Unconfined), app.webSockets, BonusRepository(app.tradingApiServices))
        fun ActiveBonusController.bonusId() = runBlocking { bonus.first()?.id }
        val first = controller()
        val bonusId = backend.grantBonus("bonus-event@example.com", 2_500, 0.25)
        idleUntil { first.bonusId() == bonusId }
        assertEquals(bonusId, controller().bonusId())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
