package predictions

import android.content.pm.ActivityInfo
import android.view.View
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.predictions.di.PredictionsProviders
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.predictions.buy.PredictionBuyFragment
import com.lorremex.trading.modules.predictions.info.PredictionsInfoFragment
import com.lorremex.trading.modules.predictions.activity.PredictionsActivityFragment
import com.lorremex.trading.modules.trading.TradingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/**
 * The predictions tab's list, opened from the tab bar: once the predictions socket connects, it shows the stand-in's open
 * event as a card with its picture and markets, and a market's agree button opens the buy sheet on that market;
 * its info icon opens how predictions work, and its activity button the activity screen. The list
 * holds the trading screen in portrait while it is shown, and leaving its tab frees it.
 */
@RunWith(RobolectricTestRunner::class)
class PredictionsListScreenTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start(tls = true)
        ShadowChoreographer.setPaused(true)
        events.composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() {
        // Runs even in tests that never start the socket.
        PredictionsProviders.get().socketRunner.stop()
        backend.shutdown()
    }

    @Test
    fun openEventShowsAsACardWhoseMarketOpensTheBuySheet() {
        val (activity, fragment) = openList()
        // The socket starts only after the list is shown; the event card appears once it connects.
        PredictionsProviders.get().socketRunner.start()

        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionsEventCard" } }
        val card = nodes(root(fragment)).first { it.tag() == "PredictionsEventCard" }
        val texts = nodes(card).flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }.map { it.text }
        // The prefix filter keeps only the title and the market rows. Pre-order traversal puts the
        // title before the two markets.
        assertEquals(listOf("Bitcoin at year end", "Above 100,000", "Below 80,000"), texts.filter { it.startsWith("Bitcoin") || it.startsWith("Above") || it.startsWith("Below") })
        // Two agree buttons means one per market.
        assertEquals(2, nodes(card).count { it.tag() == "AgreeButton" })

        // The first button in pre-order belongs to the first market, whose id is checked as
        // "m-btc-100k" below.
        nodes(card).first { it.tag() == "AgreeButton" }.config[SemanticsActions.OnClick].action!!()
        awaitUntil { buyFragment(activity.supportFragmentManager) != null }
        val buy = buyFragment(activity.supportFragmentManager)
        assertNotNull(buy)
        // The sheet learns its market from the market_id argument.
        assertEquals("m-btc-100k", buy!!.requireArguments().getString("market_id"))
    }

    @Test
    fun infoIconOpensHowPredictionsWork() {
        val (activity, fragment) = openList()
        // shows is used instead of root because root would throw before the ComposeView has a
        // child.
        awaitUntil { shows(fragment, "InfoButton") }
        nodes(root(fragment)).first { it.tag() == "InfoButton" }.config[SemanticsActions.OnClick].action!!()

        // The test waits for the info screen's root tag as well as the fragment, so it knows the
        // content has composed.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is PredictionsInfoFragment && shows(it, "PredictionsInfoRoot") } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is PredictionsInfoFragment })
    }

    @Test
    fun activityButtonOpensTheActivityScreen() {
        val (activity, fragment) = openList()
        awaitUntil { shows(fragment, "ActivityButton") }
        nodes(root(fragment)).first { it.tag() == "ActivityButton" }.config[SemanticsActions.OnClick].action!!()

        // The activity screen is looked up only in the activity's own fragment manager, not in
        // nested ones.
        awaitUntil { activity.supportFragmentManager.fragments.any { it is PredictionsActivityFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is PredictionsActivityFragment })
    }

    @Test
    fun listHoldsPortraitUntilItsTabIsLeft() {
        val (activity, _) = openList()
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        // Tapping another tab leaves the predictions tab, which should free the orientation.
        activity.findViewById<View>(R.id.lanteRelTabId)!!.performClick()
        awaitUntil { activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }

    @Test
    fun eventCardShowsTheEventsPicture() {
        // The pictures lie on the web host, which the app reaches on the standard HTTPS port.
        backend.shutdown()
        backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        backend.showPredictionPicture("e-btc", "bitcoin.png")
        val activity = openTradingWithPredictions(backend, "pictures@example.com", mapOf("web_rotator_host" to BackendStandIn.API_HOST))
        val fragment = tapPredictionsTab(activity)
        PredictionsProviders.get().socketRunner.start()

        // Waits for both the card and a recorded picture request, since the picture may load after
        // the card shows.
        awaitUntil { nodes(root(fragment)).any { it.tag() == "PredictionsEventCard" } && backend.predictionPictures.isNotEmpty() }
        // distinct() allows the same picture to be fetched more than once.
        assertEquals(listOf("bitcoin.png"), backend.predictionPictures.distinct())
    }

    /** Signs in as a paying user with predictions on and taps the tab bar's predictions tab. */
    private fun openList(): Pair<TradingActivity, Fragment> {
        val activity = openTradingWithPredictions(backend, "list@example.com")
        return activity to tapPredictionsTab(activity)
    }

    private fun awaitUntil(condition: () -> Boolean) = content.awaitUntil {
        // Applies state changes written outside composition, so the condition sees current nodes.
        Snapshot.sendApplyNotifications()
        condition()
    }

    /**
     * Searches depth first through child fragment managers and returns the first
     * PredictionBuyFragment found.
     */
    private fun buyFragment(manager: FragmentManager): Fragment? = manager.fragments.firstNotNullOfOrNull { fragment ->
        fragment as? PredictionBuyFragment ?: buyFragment(fragment.childFragmentManager)
    }

    /**
     * Throws if the fragment has no view yet or its view is not a ComposeView with a root child.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(fragment: Fragment): SemanticsNode =
        ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            // Lazy lists compose their items as they are measured, which Robolectric's frames leave to a draw it never makes.
            .also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode

    /**
     * The safe cast and child check make this return false, instead of throwing, while the view is
     * not ready.
     */
    private fun shows(fragment: Fragment, tag: String) =
        (fragment.view as? ComposeView)?.getChildAt(0) != null && nodes(root(fragment)).any { it.tag() == tag }

    /**
     * Lists the node itself and then all its descendants in pre-order.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Untagged nodes fall back to a default that matches none of the tags looked up here.
     */
    private fun SemanticsNode.tag() = config.getOrElse(SemanticsProperties.TestTag) { "" }
}
