/*
 * Checks the hall of fame's "you are in the top" sheet for a user among the top traders. It signs
 * the user in, adds one real deal to the backend state, and runs the start's loads on the main
 * looper. It then opens the trading screen, whose start fetches the hall of fame. It checks the
 * sheet's header and taps its details button. After that it checks that the sheet is gone and the
 * main navigation holds the hall of fame above the profile menu. Finally it walks every text in
 * the hall of fame's pager looking for the user's row. Each step relies on state that an earlier
 * step loaded, so the order matters.
 */
package events

import content.tradingScreen
import ui.sheetFragment
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import content.signInOnBackend
import java.util.Date
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * A user among the week's top traders gets the hall of fame's "you are in the top" sheet on the trading screen, whose
 * start fetches the hall of fame; its button opens the hall of fame, with the user's row, and the profile on the account tab.
 */
@RunWith(RobolectricTestRunner::class)
class HallOfFameReachedTest {
    /**
     * This is created anew in setUp, and tearDown shuts it down.
     */
    private lateinit var backend: BackendStandIn
    /**
     * A getter, so every read calls AppComponent.getInstance() again instead of holding one
     * instance.
     */
    private val app get() = AppComponent.getInstance()

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theTopTraderIsToldAndOpensTheHallOfFame() {
        // The static API target is set on the services that signInOnBackend returns, before
        // anything is loaded.
        signInOnBackend(backend, "fame@example.com").initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // getValue throws if the backend has no user under this email, which fails the test early.
        val user = backend.state.users.getValue("fame@example.com")
        // The deal goes straight into the backend state before the trading screen starts, so the
        // hall of fame fetch on start sees it.
        user.deals.add(BackendStandIn.Deal("u-1", "1", user, "bo", "EURUSD", "EUR/USD", 5_000L, "real", "call", "turbo", 1.1, Date(), Date(), 80))
        withMainLooper {
            app.configLoader.fetchApiConfig()
            app.startGraph.featureRestrictionsObserver.observeRestrictions().first()
            app.statusStore.ensureStatusLoaded()
            AccountGraph.get().statusUseCase.loadProfiles()
        }
        // Re-applies the remote config's own raw values after the API config fetch above.
        app.remoteConfig.applyConfig(app.remoteConfig.rawConfig)
        // The trading screen's start fetches the hall of fame (the app-wide observers' preloader).
        val activity = tradingScreen().setup().get()

        // sheetFragment gives null until the sheet is added, so this polls until the sheet exists
        // and has a view.
        idleUntil { activity.sheetFragment("hall_of_fame_reached_fragment")?.view != null }
        val sheet = activity.sheetFragment("hall_of_fame_reached_fragment")!!.requireView()
        assertEquals("You are in the hall of fame!", sheet.findViewById<TextView>(R.id.header)!!.text.toString())

        sheet.findViewById<View>(R.id.detailsButton)!!.performClick()
        // The navigation is checked only after the sheet's removal, so the screens list reflects
        // the button's effect.
        idleUntil { activity.sheetFragment("hall_of_fame_reached_fragment") == null }
        assertNull(activity.sheetFragment("hall_of_fame_reached_fragment"))
        // The order is checked too: the hall of fame must come first and the profile menu second.
        assertEquals(listOf("hall_of_fame_fragment", "profile_menu_fragment"), activity.mainNavigation.screens)

        val pager = activity.supportFragmentManager.findFragmentByTag("hall_of_fame_fragment")!!.requireView().findViewById<ViewPager2>(R.id.viewPager)!!
        // Pager pages bind asynchronously, so this waits until the user's row text appears.
        idleUntil { texts(pager).contains("You") }
        val texts = texts(pager)
        // containsAll ignores order and position, so these texts may come from any page or row the
        // pager has laid out.
        assertTrue(texts.toString(), texts.containsAll(listOf("Best win rate", "You", "1")))
    }

    /**
     * Collects texts depth first in child order. TextViews give their text, ViewGroups recurse
     * into their children, and every other view gives nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
