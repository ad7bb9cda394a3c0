package predictions

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.FragmentManager
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.dormeNo.main.FakePredictionsFragment
import com.lorremex.trading.modules.dormeNo.melneTo.main.MelneToFragment
import com.lorremex.trading.modules.dormeNo.melneTo.detailed.DetailedMelneToFragment
import app.account.di.AccountGraph
import app.trading.di.TradingGraph
import app.expiration.OptionType
import content.appGraph
import content.awaitUntil
import content.onApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * With pro mode on (remote config `pro_mode_enabled`), the trading screen's tab bar offers the fake
 * predictions tab (TabType.FTT_PREDICTIONS): its page lists an offer for each open options asset
 * that pays turbo, the question whether its price rises in five minutes. Pro mode's banner heads
 * the list for a user to whom pro mode is available (non-organic here) until they close it.
 */
// A tall screen, so that the list composes all of the stand-in's offers.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner::class)
class FakePredictionsTabTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun tabListsTheOffers() {
        val view = openFakePredictions("ftt@example.com")
        awaitUntil { nodes(view).any { it.tag() == "DormeNoOfferCard" } }

        // The options assets that pay turbo, each asked whether its price rises (crypto is a gold user's).
        val cards = nodes(view).filter { it.tag() == "DormeNoOfferCard" }
        assertEquals(listOf("EUR/USD", "GBP/USD", "USD/JPY"), cards.map { texts(it).first() })
        assertEquals("Will the price be higher in 5 minutes?", texts(cards.first())[1])
        assertTrue(nodes(view).none { it.tag() == "ProModeBanner" })
    }

    @Test
    fun nonOrganicUserIsOfferedProModeUntilTheyCloseTheBanner() {
        // The install's attribution (AppsFlyer's callback) says paid traffic.
        appGraph().installConversionStore.save(mapOf("af_status" to "Non-organic"))
        val view = openFakePredictions("ftt-pro@example.com")
        awaitUntil { nodes(view).any { it.tag() == "ProModeBanner" } && nodes(view).any { it.tag() == "DormeNoOfferCard" } }
        assertEquals("ProModeBanner", nodes(view).first { it.tag() == "ProModeBanner" || it.tag() == "DormeNoOfferCard" }.tag())

        nodes(view).first { it.tag() == "CloseButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { nodes(view).none { it.tag() == "ProModeBanner" } }
        assertTrue(nodes(view).none { it.tag() == "ProModeBanner" })
        assertEquals(3, nodes(view).count { it.tag() == "DormeNoOfferCard" })
    }

    @Test
    fun agreeOpensTheOffersSheetWhoseBuyMakesTheDeal() {
        val view = openFakePredictions("ftt-buy@example.com")
        awaitUntil { nodes(view).any { it.tag() == "DormeNoOfferCard" } }
        val card = nodes(view).first { it.tag() == "DormeNoOfferCard" }
        descendants(card).first { it.tag() == "AgreeButton" }
            .config[SemanticsActions.OnClick].action!!()

        awaitUntil { (sheet()?.view as? ComposeView)?.let { nodes(it).any { node -> node.tag() == "MainActionButton" } } == true }
        val sheetView = sheet()!!.view as ComposeView
        nodes(sheetView).first { it.tag() == "MainActionButton" }.config[SemanticsActions.OnClick].action!!()

        val user = backend.state.users["ftt-buy@example.com"]!!
        awaitUntil { user.deals.isNotEmpty() }
        // A turbo deal up on the offer's asset, for the amount shown, expiring at the mark nearest five minutes on.
        val deal = user.deals.single()
        assertEquals(listOf("EURUSD", "call", "turbo", 100L), listOf(deal.ric, deal.trend, deal.optionType, deal.amount))
        val minutes = (deal.finishedAt.time - deal.createdAt.time) / 60_000.0
        assertTrue("expires after $minutes minutes", minutes in 4.5..5.5)
    }

    @Test
    fun cardTapOpensTheOffersDetailWhoseBuyMakesTheDealOnceAnswered() {
        val view = openFakePredictions("ftt-detail@example.com")
        awaitUntil { nodes(view).any { it.tag() == "DormeNoOfferCard" } }
        nodes(view).first { it.tag() == "DormeNoOfferCard" }.config[SemanticsActions.OnClick].action!!()

        // The app's fullscreen router puts the offer's detail over the trading screen.
        fun detailView() = detailed(activity!!.supportFragmentManager)?.view as? ComposeView
        awaitUntil { detailView()?.let { nodes(it).any { node -> node.tag() == "MainActionButton" } } == true }
        fun buy() = nodes(detailView()!!).first { it.tag() == "MainActionButton" }
        // The trading screen's expiration is now the offer's: turbo, the mark nearest five minutes on
        // (the detail's view model sets it in its creation intent, off the main thread).
        val expirations = TradingGraph.get(activity!!).expirationsManager
        fun ahead() = (expirations.currentExpiration.expireAt.time - TradingGraph.get(activity!!).serverTimeProvider.currentTimeMillis()) / 60_000.0
        awaitUntil { expirations.optionType == OptionType.TURBO && ahead() in 4.5..5.5 }
        assertEquals(OptionType.TURBO, expirations.optionType)
        assertTrue("expires ${ahead()} minutes on", ahead() in 4.5..5.5)
        // Nothing answered yet: no buy.
        assertTrue(SemanticsProperties.Disabled in buy().config)

        nodes(detailView()!!).first { it.tag() == "DisagreeButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { SemanticsProperties.Disabled !in buy().config }
        buy().config[SemanticsActions.OnClick].action!!()

        val user = backend.state.users["ftt-detail@example.com"]!!
        awaitUntil { user.deals.isNotEmpty() }
        val deal = user.deals.single()
        assertEquals(listOf("EURUSD", "put", "turbo", 100L), listOf(deal.ric, deal.trend, deal.optionType, deal.amount))
    }

    /** A paying user with pro mode on taps the tab bar's fake predictions tab; its page's view. */
    private fun openFakePredictions(email: String): ComposeView {
        // The start loads the accounts and the assets, and its foreground runners connect the user socket; here the test does.
        val activity = openTradingWithPredictions(backend, email, remoteConfig = mapOf("pro_mode_enabled" to "true")) {
            onApp {
                AccountGraph.get().accountManager.loadAccountsAsync()
                appGraph().startGraph.assetRepository.loadAndCacheAssets()
            }
        }
        this.activity = activity
        appGraph().webSockets.connect()
        awaitUntil { activity.findViewById<View>(R.id.fakePredictionsTabId) != null }
        activity.findViewById<View>(R.id.fakePredictionsTabId)!!.performClick()

        awaitUntil { fakePredictions(activity.supportFragmentManager)?.view != null }
        return fakePredictions(activity.supportFragmentManager)!!.view as ComposeView
    }

    private fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::descendants)

    private fun texts(node: SemanticsNode): List<String> =
        descendants(node).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }

    private var activity: androidx.fragment.app.FragmentActivity? = null

    private fun sheet(): MelneToFragment? = melneTo(activity!!.supportFragmentManager)

    private fun melneTo(manager: FragmentManager): MelneToFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? MelneToFragment ?: melneTo(fragment.childFragmentManager)
    }

    private fun detailed(manager: FragmentManager): DetailedMelneToFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? DetailedMelneToFragment ?: detailed(fragment.childFragmentManager)
    }

    private fun fakePredictions(manager: FragmentManager): FakePredictionsFragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? FakePredictionsFragment ?: fakePredictions(fragment.childFragmentManager)
    }

    private fun SemanticsNode.tag() = config.getOrElse(SemanticsProperties.TestTag) { "" }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        val root = (view.getChildAt(0) as? ViewRootForTest ?: return emptyList())
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root)
    }
}
