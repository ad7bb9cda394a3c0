package trading

import content.tradingScreen
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import app.delegate.DelegateAdapter
import app.titleitem.TitleAdapterItem
import gartalin.ActualRalmeVoAdapterItem
import historyitem.HistoryAdapterItem
import java.time.Duration
import java.util.Date
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.types.deal.Trend
import deals.ui.DealUiModel
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import events.composeOnThisTestsChoreographer
import events.withMainLooper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ui.sheetFragment

/**
 * The signals' routes over the trading screen: for a user without a paid status, their link opens
 * nothing and the chart toolbar offers no signals button; once a deposit has made the status a paid
 * one, the toolbar's signals button opens what their router picks, on the demo account the signals'
 * unavailable sheet, and so does their link. On the real account a VIP user's link opens the
 * signals' description until the signals' rules are confirmed, then the signals screen: the asset's
 * actual signal, the deals opened on it and the past ones, from the signals' route, with the way
 * back to their description.
 */
@RunWith(RobolectricTestRunner::class)
class SignalsLinkTest {

    /** The trade room's chart tools row's button tagged [tag]. */
    private fun TradingActivity.toolbarButton(tag: String): SemanticsNode? =
        roomNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun theSignalsOpenTheUnavailableSheetForAPaidStatus() {
        composeOnThisTestsChoreographer()
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "signals@example.com")
            val activity = tradingScreen().setup().get()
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
            // The trade room's tools row stands, without the signals button.
            awaitUntil { Snapshot.sendApplyNotifications(); activity.toolbarButton("ChartTypeButton") != null }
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

            // The test stores the confirmation that the description's button stores.
            TradingGraph.get(activity).dorveMexScreenRouter.setDorveMexEnabled(true)
            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            awaitUntil { activity.sheetFragment(DorveMexScreen().tag) != null }
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aConfirmedUserSeesTheSignalsOfTheAssetAndOpensTheirDescription() {
        composeOnThisTestsChoreographer()
        // The signals' topic is on the wss socket.
        val backend = BackendStandIn().start(tls = true)
        try {
            val activity = openTradingOnBackend(backend, "signals-list@example.com", deposit = 5_000)
            // The deals manager hears the available tools from a config update applied after it is built.
            TradingGraph.get(activity).dealsManager
            // The accounts (and so their currencies, which a deal's request carries) load on the main thread, as the toolbar hears them.
            val accounts = MainScope().launch { AccountGraph.get().accountManager.loadAccountsAsync() }
            awaitUntil { accounts.isCompleted }
            val content = appContentGraph()
            content.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
            publishRemoteConfig(mapOf("trade_signals_enabled" to "true"))
            AccountGraph.get().accountManager.switchAccount("real")
            val graph = TradingGraph.get(activity)
            val ric = graph.assetSelectionManager.currentAsset!!.ric
            val now = System.currentTimeMillis()
            backend.publishSignal(ric, "put", Date(now - 120_000), Date(now - 60_000))
            val actual = backend.publishSignal(ric, "call", Date(now + 60_000), Date(now + 300_000))
            backend.publishSignal("OTHER", "call", Date(now + 60_000), Date(now + 300_000))
            graph.dorveMexScreenRouter.setDorveMexEnabled(true)
            appGraph().webSockets.connect()

            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            fun list() = activity.sheetFragment(DorveMexScreen().tag)?.view?.findViewById<RecyclerView>(R.id.signalsList)
            fun items() = (list()?.adapter as DelegateAdapter?)?.currentList.orEmpty()
            awaitUntil { items().any { it is HistoryAdapterItem } }

            // The asset's actual signal, then the title and the one that has passed; the other asset's is not there.
            val rows = items()
            assertEquals(actual, (rows[1] as ActualRalmeVoAdapterItem).signal.id)
            assertEquals(listOf(TitleAdapterItem::class, HistoryAdapterItem::class), rows.drop(2).map { it::class })

            // One published while the screen is open comes over the socket and is the actual signal.
            awaitUntil { "trading_signals" in backend.joinedTopics("signals-list@example.com") }
            val pushed = backend.publishSignal(ric, "put", Date(now + 90_000), Date(now + 300_000))
            awaitUntil { (items()[1] as ActualRalmeVoAdapterItem).signal.id == pushed }
            assertEquals(pushed, (items()[1] as ActualRalmeVoAdapterItem).signal.id)

            // A deal opened on the actual signal (its asset, the minute it is actual in, its expiry)
            // is listed under it. The deal opens with time left in its minute for the signal to be actual in.
            while (System.currentTimeMillis() % 60_000 > 50_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
                Thread.sleep(25)
            }
            graph.tradeCreationUseCase.create(100L, Trend.CALL, graph.tradingStateProvider.currentTradingState())
            awaitUntil { graph.dealsManager.getDeals<BinDeal>(TradingType.BIN, ric).isNotEmpty() }
            val deal = graph.dealsManager.getDeals<BinDeal>(TradingType.BIN, ric).single()
            val minute = deal.createdAt.time - deal.createdAt.time % 60_000
            val onSignal = backend.publishSignal(ric, "call", Date(minute + 59_000), deal.finishedAt)
            // The deal may first come under the signal pushed before, until the one it was opened on comes over the socket.
            awaitUntil { (items().getOrNull(2) as? DealUiModel)?.uuid == deal.uuid && (items()[1] as ActualRalmeVoAdapterItem).signal.id == onSignal }
            assertEquals(onSignal, (items()[1] as ActualRalmeVoAdapterItem).signal.id)
            assertEquals(deal.uuid, (items()[2] as DealUiModel).uuid)
            awaitUntil { list()!!.findViewById<View>(R.id.ralmeVoDealRoot) != null }

            awaitUntil { list()!!.findViewById<View>(R.id.descriptionButton) != null }
            list()!!.findViewById<View>(R.id.descriptionButton)!!.performClick()
            // The rules are confirmed: the description shows them with no button under them.
            fun description() = activity.sheetFragment(DorveMexDescriptionScreen().tag)?.view
            awaitUntil { description() != null }
            assertEquals(5, description()!!.findViewById<RecyclerView>(R.id.descriptionList)!!.adapter!!.itemCount)
            assertEquals(View.GONE, description()!!.findViewById<View>(R.id.descriptionActionButton)!!.visibility)
        } finally {
            backend.shutdown()
        }
    }
}
