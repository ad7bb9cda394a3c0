package trading

import android.os.Looper
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.DorveMexUnavailableScreen
import app.trading.DorveMexDescriptionScreen
import app.trading.DorveMexScreen
import app.account.di.AccountGraph
import app.trading.di.TradingGraph
import content.openTradingOnBackend
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.data.types.status.isNotFree
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.sheetFragment

/**
 * The signals' routes over the trading screen: for a user without a paid status, their link opens
 * nothing and the chart toolbar offers no signals button; once a deposit has made the status a paid
 * one, the toolbar's signals button opens what their router picks, on the demo account the signals'
 * unavailable sheet, and so does their link. On the real account a VIP user's link opens the
 * signals' description until the signals' rules are confirmed, then the signals screen.
 */
@RunWith(RobolectricTestRunner::class)
class SignalsLinkTest {

    @OptIn(ExperimentalComposeUiApi::class)
    private fun TradingActivity.toolbarButton(tag: String): SemanticsNode? {
        val owner = findViewById<ComposeView>(R.id.chartSettingsPanel)!!.getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
    }

    @Test
    fun theSignalsOpenTheUnavailableSheetForAPaidStatus() {
        composeOnThisTestsChoreographer()
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "signals@example.com")
            val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
            withMainLooper { appGraph().startGraph.featureRestrictionsObserver.observeRestrictions().first() }
            val content = appContentGraph()
            content.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
            publishRemoteConfig(mapOf("trade_signals_enabled" to "true"))
            val tag = DorveMexUnavailableScreen().tag
            fun sheetText() = activity.sheetFragment(tag)?.view?.findViewById<TextView>(R.id.signalsUnavailableText)?.text?.toString()

            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            shadowOf(Looper.getMainLooper()).idle()
            Snapshot.sendApplyNotifications()
            assertNull(activity.sheetFragment(tag))
            assertNull(activity.toolbarButton("DorveMexButton"))

            val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
            backend.settleDeposit(guid, "success")
            appGraph().statusStore.load()
            awaitUntil { appGraph().statusStore.getUserStatus()?.isNotFree() == true }
            awaitUntil { Snapshot.sendApplyNotifications(); activity.toolbarButton("DorveMexButton") != null }
            activity.toolbarButton("DorveMexButton")!!.config[SemanticsActions.OnClick].action!!.invoke()
            awaitUntil { sheetText() != null }
            assertEquals("Signals work on the real account", sheetText())

            // The link's screen stacks over the button's; the last one added answers to the tag.
            val fromButton = activity.sheetFragment(tag)
            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            awaitUntil { activity.sheetFragment(tag) !== fromButton && sheetText() != null }
            assertEquals("Signals work on the real account", sheetText())
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun onTheRealAccountAVipUserGetsTheDescriptionUntilTheRulesAreConfirmed() {
        composeOnThisTestsChoreographer()
        val backend = BackendStandIn().start()
        try {
            val activity = openTradingOnBackend(backend, "vip-signals@example.com", deposit = 5_000)
            val content = appContentGraph()
            content.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
            publishRemoteConfig(mapOf("trade_signals_enabled" to "true"))
            AccountGraph.get().accountManager.switchAccount("real")

            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            awaitUntil { activity.sheetFragment(DorveMexDescriptionScreen().tag) != null }
            assertNull(activity.sheetFragment(DorveMexScreen().tag))

            // The description's presenter, which stores the confirmation, is in no file: the test stores it.
            TradingGraph.get(activity).dorveMexScreenRouter.setDorveMexEnabled(true)
            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            awaitUntil { activity.sheetFragment(DorveMexScreen().tag) != null }
        } finally {
            backend.shutdown()
        }
    }
}
