/*
 * A Robolectric test that signs a user in on a fresh BackendStandIn, loads their profiles, selects
 * an asset and opens the trading screen, then shows the increased_profit popup through the popup
 * manager and taps its row. The info fragment can sit inside child fragment managers, so local
 * helpers walk the whole fragment tree and read its Compose semantics. After the Deposit label
 * appears, the main action is invoked and the shadowed application is checked for a started
 * CashierActivity.
 */
package events

import content.tradingScreen
import androidx.compose.ui.semantics.SemanticsActions
import trading.withPlatformCurrency
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.common2.FenbeRioData
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.cashier.CashierActivity
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoFragment
import content.signInOnBackend
import fenberio.FenbeRioVO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The increased-profit popup's tap opens its info over the tabs with its view model from the events graph, counting
 * down the signed-in user's first day; its button opens the cashier.
 */
@RunWith(RobolectricTestRunner::class)
class CyraZoInfoScreenTest {
    private lateinit var backend: BackendStandIn
    /**
     * Used only for withChildren, which lists a semantics node together with its descendants.
     */
    private val screens = LotteryTicketsTest()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun popupOpensTheInfoWhoseButtonOpensTheCashier() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        signInOnBackend(backend, "profit@example.com")
        val profiles = AccountGraph.get().statusUseCase
        withMainLooper { profiles.loadProfiles() }
        // The profile loads asynchronously, so the test waits for the passport profile before
        // anything depends on it.
        idleUntil { profiles.currentPassportProfile != null }
        TradingGraph.get(app).assetSelectionManager.onChangeAsset(
            BinAsset(
                id = 1, name = "EUR/USD", ric = "EURUSD", isActive = true, type = 1, icon = Asset.Icon(null),
                schedule = emptyMap(), accountTypeSet = setOf("demo", "real"), status = Status("standard", 0),
                enabledTradingTypes = setOf("bin"), paymentRateBlitz = 70, personalPaymentRate = null,
                paymentRatesTurbo = mapOf("demo" to 80, "real" to 80), paymentRatesStandard = mapOf("demo" to 80, "real" to 80),
            )
        )
        withPlatformCurrency()
        val activity = tradingScreen().setup().get()
        val popups = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The popup's id is increased_profit, its time is one minute ahead, and it carries the
        // title string and image resources.
        UiGraph.get(app).popupManager.showPopup(
            FenbeRioData(FenbeRioVO("increased_profit", System.currentTimeMillis() + 60_000, R.string.increased_profit_info_title, R.drawable.img_increased_profit_info))
        )
        idleUntil { popups.childCount == 1 }
        popups.getChildAt(0).performClick()

        // Lists a fragment followed by all its descendants, depth-first, through each child
        // fragment manager.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        // Takes the first CyraZoInfoFragment that has a view. Its view is a ComposeView whose
        // first child gives the unmerged root semantics node, and the result is null while no such
        // fragment exists.
        fun root() = activity.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<CyraZoInfoFragment>()
            .firstOrNull { it.view != null }?.let { ((it.requireView() as ComposeView).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode }
        // Collects all Text semantics of the root and its descendants, and gives an empty list
        // while the root is null.
        fun texts() = root()?.let(screens::withChildren).orEmpty().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        idleUntil { "Deposit" in texts() }
        assertTrue(texts().toString(), "Increased profit" in texts())
        screens.withChildren(root()!!)
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "MainActionButton" }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The shadow application records started activities. nextStartedActivity takes the
        // recorded one, whose component must be the cashier.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CashierActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
