package trading

import android.os.Looper
import android.widget.TextView
import app.brironia.paymentmethod.PaymentsLoader
import app.trading.DorveMexUnavailableScreen
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.trading.TradingActivity
import content.appContentGraph
import content.appGraph
import content.awaitUntil
import content.publishRemoteConfig
import content.signInOnBackend
import com.lorremex.trading.data.types.status.isNotFree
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
 * The signals' link, over the trading screen: it opens nothing for a user without a paid status;
 * once a deposit has made the user's status a paid one, its router opens the signals' unavailable
 * sheet while the demo account is traded.
 */
@RunWith(RobolectricTestRunner::class)
class SignalsLinkTest {

    @Test
    fun theLinkOpensTheUnavailableSheetForAPaidStatus() {
        val backend = BackendStandIn().start()
        try {
            val services = signInOnBackend(backend, "signals@example.com")
            val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
            withMainLooper { appGraph().startGraph.featureRestrictionsObserver.observeRestrictions().first() }
            val content = appContentGraph()
            content.paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "DE"))
            publishRemoteConfig(mapOf("trade_signals_enabled" to "true"))
            val tag = DorveMexUnavailableScreen().tag

            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(activity.sheetFragment(tag))

            val guid = withMainLooper { PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid }
            backend.settleDeposit(guid, "success")
            appGraph().statusStore.load()
            awaitUntil { appGraph().statusStore.getUserStatus()?.isNotFree() == true }
            content.deepLinkHandler.handleLink("lorremex://trading_signals")
            awaitUntil { activity.sheetFragment(tag)?.view != null }
            val text = activity.sheetFragment(tag)!!.requireView().findViewById<TextView>(R.id.signalsUnavailableText)!!.text
            assertEquals("Signals work on the real account", text)
        } finally {
            backend.shutdown()
        }
    }
}
