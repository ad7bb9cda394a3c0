package money

import account.ComposeScreen
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.widget.TextView
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.info.InfoFragment
import com.lorremex.trading.modules.market.main.MarketFragment
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.openTradingOnBackend
import content.publishRemoteConfig
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The market's benefits are known to the app by their product names (benefits.BenefitInfo): the
 * stand-in's strategies show the app's titles and levels, and a strategy's info tells its
 * description with the strategies' note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MarketBenefitInfoTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        publishRemoteConfig(mapOf("market_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun benefitsShowTheirNamesTitleLevelAndDescription() {
        val activity = openTradingOnBackend(backend, "market-names@example.com", 500)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://market")
        awaitUntil { false }
        appGraph().remoteConfig.applyConfig(appGraph().remoteConfig.rawConfig.toMap())
        val market = ComposeScreen(activity, MarketFragment::class.java)
        awaitUntil { "RSI and MACD" in texts(market) }
        val texts = texts(market)
        assertTrue(listOf("No deposit bonus", "Fractal reversal", "Easy", "RSI and MACD", "Advanced").all { it in texts })

        // The second card's info: the fractal reversal strategy.
        market.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "InfoButton" }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { shown(activity.supportFragmentManager).any { it is InfoFragment && it.view != null } }
        val info = shown(activity.supportFragmentManager).first { it is InfoFragment }
        // Two newlines join the description and the note, and the whole string must equal one
        // TextView's text, so both have to sit in a single view.
        val expected = activity.getString(R.string.benefit_easy_fractal_reversal_description) + "\n\n" +
            activity.getString(R.string.benefit_strategy_description_note)
        val texts2 = allTexts(info.requireView())
        assertTrue(texts2.toString(), expected in texts2)
    }

    private fun texts(screen: ComposeScreen): List<String> {
        // Pushes pending snapshot changes out before reading, so each poll sees state written
        // since the last one.
        Snapshot.sendApplyNotifications()
        return screen.texts()
    }

    private fun shown(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) shown(it.childFragmentManager) else emptyList() }

    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
