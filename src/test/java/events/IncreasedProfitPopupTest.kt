package events

import content.tradingScreen
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.content.di.ContentGraph
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoFragment
import kotlinx.coroutines.flow.first
import money.CashierTestApp
import money.onMainLooper
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import start.createFirebaseInitProvider

/**
 * A user of paid traffic who signed up just now, while the remote config offers the increased profit, gets its
 * popup on the trading screen from the offer's own observer (FenbeRioInteractor); the popup opens the offer's info.
 */
@RunWith(RobolectricTestRunner::class)
class IncreasedProfitPopupTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        createFirebaseInitProvider()
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun aNewPaidTrafficUsersPopupOpensTheIncreasedProfitInfo() {
        AppComponent.getInstance().installConversionStore.save(mapOf("af_status" to "Non-organic"))
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "US"))
        val test = CashierTestApp(backend)
        test.signUp("popup.profit@example.com")
        onMainLooper { test.graph.statusStore.ensureStatusLoaded() }
        onMainLooper { test.graph.startGraph.featureRestrictionsObserver.observeRestrictions().first() }
        test.fetchRemoteConfig(mapOf("increased_profit_enabled" to "true"))

        val activity = tradingScreen().setup().get()
        val popups = activity.findViewById<RecyclerView>(R.id.recyclerView)!!
        // Other popups may stand beside it (the trading reminder near the end of the asset's hours).
        fun popup() = (0 until popups.childCount).map(popups::getChildAt)
            .firstOrNull { it.findViewById<TextView>(R.id.popupHeader)?.text?.toString() == "Increased profit" }
        idleUntil { popup() != null }
        assertNotNull(popup())
        popup()!!.performClick()

        fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }
        idleUntil { activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is CyraZoInfoFragment && it.view != null } }
        assertTrue(activity.supportFragmentManager.fragments.flatMap { it.all() }.any { it is CyraZoInfoFragment && it.view != null })
    }
}
