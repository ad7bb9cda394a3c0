package platform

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
import content.openTradingOnBackend
import events.composeOnThisTestsChoreographer
import events.idleUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's snackbars: a view model's message (here the bonus cancel sheet's "The bonus is cancelled") goes to the
 * one snackbar queue that every graph hands out, and the trading screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class TradingSnackbarTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aCancelledBonusIsToldOnTheTradingScreen() {
        val activity = openTradingOnBackend(backend, "snackbar@example.com", 75)
        val bonusId = backend.grantBonus("snackbar@example.com", 2_500, 0.25)
        AccountGraph.get().accountManager.load()
        idleUntil { AccountGraph.get().accountManager.getBalance("real") == 10_000L }

        EventsGraph.get().sheetController.replaceScreen(BonusSheetScreen(bonusId))
        val sheet = ComposeScreen(activity, TorriLinFragment::class.java)
        idleUntil { "Cancel the bonus?" in sheet.texts() }
        sheet.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "ConfirmButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val snackbars: ViewGroup = activity.findViewById(R.id.viewPagerCoordinatorLayout)!!
        idleUntil { "The bonus is cancelled" in texts(snackbars) }
        assertTrue(texts(snackbars).toString(), "The bonus is cancelled" in texts(snackbars))
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
