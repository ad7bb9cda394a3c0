package events

import content.tradingScreen
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.account.di.AccountGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.R
import com.lorremex.trading.modules.tournaments.TournamentCardScreen
import com.lorremex.trading.modules.tournaments.card.TournamentCardFragment
import com.lorremex.trading.modules.tournaments.registration.TournamentRegistrationFragment
import content.appContentGraph
import content.publishRemoteConfig
import content.signInOnBackend
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent
import java.util.concurrent.TimeUnit

/**
 * The tournaments tab (the trading screen's tab bar) opens the menu, which lists the backend
 * stand-in's tournaments with its presenter from the events graph; a row opens the tournament's
 * card, whose action opens the registration sheet (and, once registered, the participation screen
 * that starts trading in it), or, for a tournament the user plays, shows its leaderboard and
 * switches to its account.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentsMenuTest {
    private lateinit var backend: BackendStandIn
    /** How far the stand-in's clock runs ahead of this machine's. */
    private var shift = 0L

    @Before
    fun setUp() {
        backend = BackendStandIn({ System.currentTimeMillis() + shift }).start()
    }

    @After
    fun tearDown() = backend.shutdown()

    private fun openTradingScreen(email: String, registerFor: Long? = null): FragmentActivity {
        val services = signInOnBackend(backend, email)
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            registerFor?.let { services.tradingApi.leaveTournament(it).await() }
        }
        // The tab bar offers the tournaments tab, and the account manager keeps tournament accounts,
        // only where tournaments are enabled.
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
        return tradingScreen().setup().get()
    }

    /** Opens the tournaments tab and waits for its two tournaments. */
    private fun openMenu(activity: FragmentActivity): RecyclerView {
        idleUntil { activity.findViewById<View>(R.id.tournamentsTabId) != null }
        activity.findViewById<View>(R.id.tournamentsTabId)!!.performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.tournaments_list)?.adapter?.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.tournaments_list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list
    }

    private fun card(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.last { it is TournamentCardFragment && it.view != null }.requireView()

    /** The fullscreen router's screens sit in holder fragments. */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    @Test
    fun menuListsTheTournamentsAndTheCardLeadsThroughTheRegistration() {
        val activity = openTradingScreen("menu@example.com")
        val list = openMenu(activity)
        val names = (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.name)!!.text.toString() }
        assertEquals(listOf("Weekly sprint", "Monthly cup"), names)

        list.getChildAt(0).performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is TournamentCardFragment && it.view != null } }
        idleUntil { card(activity).findViewById<TextView>(R.id.name)!!.text.isNotEmpty() }
        assertEquals("Weekly sprint", card(activity).findViewById<TextView>(R.id.name)!!.text.toString())
        val action = card(activity).findViewById<Button>(R.id.tournament_card_action)!!
        assertEquals("Take part", action.text.toString())
        // The first commit's mappers: the prize places and, for a free tournament open to join, its fee tile.
        val prizes = card(activity).findViewById<LinearLayout>(R.id.tournament_card_prizes)!!
        assertEquals(listOf("1", "2", "3"), (0 until prizes.childCount).map { prizes.getChildAt(it).findViewById<TextView>(R.id.prizePlaceNumberId)!!.text.toString() })
        assertEquals("Fee", card(activity).findViewById<TextView>(R.id.tournament_card_price_label)!!.text.toString())
        assertEquals("Free entry", card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.toString())

        action.performClick()
        idleUntil { fragments(activity.supportFragmentManager).any { it is TournamentRegistrationFragment && it.view != null } }
        val registration = fragments(activity.supportFragmentManager).first { it is TournamentRegistrationFragment }.requireView()

        // The free tournament registers the user; the participation screen then starts trading in it.
        registration.findViewById<Button>(R.id.tournament_registration_button)!!.performClick()
        fun participation() = fragments(activity.supportFragmentManager).firstOrNull { it.view?.findViewById<View>(R.id.tournament_participation_button) != null }?.requireView()
        idleUntil { participation()?.findViewById<Button>(R.id.tournament_participation_button)?.text == "Start" }
        assertEquals("Start trading to win up to $500.00", participation()!!.findViewById<TextView>(R.id.tournament_participation_prize)!!.text.toString())
        participation()!!.findViewById<Button>(R.id.tournament_participation_button)!!.performClick()
        assertEquals(1L, AccountGraph.get().accountManager.currentTournamentId)
    }

    @Test
    fun cardOfAPaidUpcomingTournamentShowsItsEntryFeeAndStartingBalance() {
        val activity = openTradingScreen("paid@example.com")

        appContentGraph().tabNavigationController.addScreen(TournamentCardScreen(2, "test"))
        idleUntil { runCatching { card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.isNotEmpty() }.getOrDefault(false) }
        assertEquals("Entry fee: $10.00", card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.toString())
        assertEquals("Starting balance", card(activity).findViewById<TextView>(R.id.tournament_card_balance_label)!!.text.toString())
    }

    @Test
    fun cardOfAPlayedTournamentShowsItsLeaderboardAndSwitchesToItsAccount() {
        val activity = openTradingScreen("player@example.com", registerFor = 1)

        openMenu(activity).getChildAt(0).performClick()
        idleUntil { runCatching { card(activity).findViewById<Button>(R.id.tournament_card_action)!!.text == "Trade" }.getOrDefault(false) }
        val leaderboard = card(activity).findViewById<RecyclerView>(R.id.leaderboard_list)!!
        idleUntil { leaderboard.adapter!!.itemCount == 1 }
        assertEquals(1, leaderboard.adapter!!.itemCount)
        // A played, running tournament: the rebuy price and the prize of the user's place under its status.
        assertEquals("Rebuy", card(activity).findViewById<TextView>(R.id.tournament_card_price_label)!!.text.toString())
        assertEquals("In progress", card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.toString())
        assertEquals("$500.00", card(activity).findViewById<TextView>(R.id.tournament_card_prize)!!.text.toString())

        card(activity).findViewById<Button>(R.id.tournament_card_action)!!.performClick()
        val accounts = AccountGraph.get().accountManager
        assertEquals(1L, accounts.currentTournamentId)
    }

    @Test
    fun participationScreenKeepsTheTabsScreens() {
        val activity = openTradingScreen("keeps@example.com")
        appContentGraph().tabNavigationController.addScreen(TournamentCardScreen(1, "test"))
        idleUntil { runCatching { card(activity).findViewById<Button>(R.id.tournament_card_action)!!.text == "Take part" }.getOrDefault(false) }
        card(activity).findViewById<Button>(R.id.tournament_card_action)!!.performClick()
        idleUntil { fragments(activity.supportFragmentManager).any { it is TournamentRegistrationFragment && it.view != null } }
        fragments(activity.supportFragmentManager).first { it is TournamentRegistrationFragment }.requireView()
            .findViewById<Button>(R.id.tournament_registration_button)!!.performClick()
        idleUntil { fragments(activity.supportFragmentManager).any { it.view?.findViewById<Button>(R.id.tournament_participation_button)?.text == "Start" } }

        // The participation screen opens over the tabs; the card stays in its tab behind it.
        content.awaitUntil { activity.supportFragmentManager.fragments.none { it is TournamentCardFragment } }
        assertTrue(activity.supportFragmentManager.fragments.any { it is TournamentCardFragment })
    }

    @Test
    fun cardOfAFinishedPlayedTournamentShowsItFinished() {
        val activity = openTradingScreen("finished@example.com", registerFor = 1)
        // Eight days on, the week's tournament is over, by the server's clock and the app's.
        shift = TimeUnit.DAYS.toMillis(8)
        AppComponent.getInstance().serverTimeProvider.updateServerTime(System.currentTimeMillis() + shift)

        appContentGraph().tabNavigationController.addScreen(TournamentCardScreen(1, "test"))
        idleUntil { runCatching { card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.isNotEmpty() }.getOrDefault(false) }
        assertEquals("Finished", card(activity).findViewById<TextView>(R.id.tournament_card_prize_label)!!.text.toString())
    }
}
