package ui

import content.tradingScreen
import android.widget.TextView
import trading.withPlatformCurrency
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.common2.NotificationType
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.di.TradingGraph
import app.ui.di.UiGraph
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.modules.verification.VerificationFragment
import content.appContentGraph
import content.awaitUntil
import content.signInOnBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The document-verification popup: a user whom the backend asks for verification gets the request
 * popup on the trading screen's stack, and its tap opens the verification screen on the account tab.
 */
@RunWith(RobolectricTestRunner::class)
class DocVerificationPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aRequestedVerificationShowsThePopupAndItsTapOpensTheVerificationScreen() {
        signInOnBackend(backend, "verify@example.com")
        // Set on the backend's user before the screen opens, so the profile the app reads already
        // carries it.
        backend.state.users.getValue("verify@example.com").verificationCode = 2
        // The verification is followed while payments are allowed.
        appContentGraph().paymentsRestrictionConfig.setRestricted(false)
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // A BIN asset, selected so the trading screen has a current asset when it opens.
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
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The popup manager comes from the application's graph, and the list shows its popups.
        val popups = UiGraph.get(app).popupManager

        // The request popup must be the list's only row.
        awaitUntil { list.childCount == 1 }
        assertEquals(NotificationType.DOC_VERIFICATION, popups.getPopup(0)!!.popupType)
        assertEquals("Verify your documents", list.getChildAt(0).requireViewById<TextView>(R.id.message).text.toString())

        list.getChildAt(0).performClick()
        // Collects a fragment together with all of its nested child fragments, because the
        // verification screen may sit in a child fragment manager rather than at the activity's
        // top level.
        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        fun verificationShown() = activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is VerificationFragment }
        // Waits for both the screen and the emptied list, since the navigation and the popup's
        // removal can finish at different times.
        awaitUntil { verificationShown() && list.childCount == 0 }
        assertTrue(verificationShown())
        assertEquals(0, popups.getPopupCount())
    }
}
