package events

import content.tradingScreen
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.account.di.AccountGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.content.di.ContentGraph
import app.mtls.Target
import backend.BackendStandIn
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.tournaments.finish.TournamentFinishFragment
import content.signInOnBackend
import java.util.concurrent.TimeUnit
import net.ellazo.client.await
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.lorremex.trading.modules.tournaments.card.TournamentCardFragment
import com.lorremex.trading.modules.tournaments.registration.TournamentRegistrationFragment
import content.publishRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quadenex.AppComponent

/**
 * With a tournament account selected, the app's start follows the tournament through the events
 * graph: when it ends, its finish screen opens with the user's place and prize; so too for a
 * tournament joined through the tournaments menu while the app is in the foreground. A running
 * tournament that the user joined elsewhere gets its account while the app is in the foreground.
 */
@RunWith(RobolectricTestRunner::class)
class TournamentFinishTest {
    // The stand-in's running tournament (id 1) ends twenty seconds after the start of the test.
    private val backend = BackendStandIn { System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6) + 20_000 }.start()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun theEndOfThePlayedTournamentOpensItsResult() {
        val services = signInOnBackend(backend, "finisher@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        // Config is fetched before leaveTournament, and both wait on responses that arrive through
        // the main looper.
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            services.tradingApi.leaveTournament(1).await()
        }
        val activity = tradingScreen().setup().get()
        // Selects the tournament account for id 1 before the process start is sent.
        AccountGraph.get().accountManager.switchAccount("tournament", 1)

        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // The loop ends at the first shown finish screen or after 30 s of wall time; each pass,
        // idleFor also runs main-looper tasks posted up to 500 ms ahead.
        val deadline = System.currentTimeMillis() + 30_000
        // The fullscreen router's screens sit in holder fragments.
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        // The recursion reaches child managers at any depth; only fragments with a view count as
        // shown.
        fun finish() = fragments(activity.supportFragmentManager).firstOrNull { it is TournamentFinishFragment && it.view != null }
        while (finish() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }

        // The !! fails the test here if no finish screen appeared before the deadline.
        val view = finish()!!.requireView()
        assertEquals("Weekly sprint", view.findViewById<TextView>(R.id.tournament_finish_title)!!.text.toString())
        // The expected text puts the user first among one participant.
        assertEquals("Your place: 1 of 1", view.findViewById<TextView>(R.id.tournament_finish_place)!!.text.toString())
    }

    @Test
    fun theEndOfATournamentJoinedInTheForegroundOpensItsResult() {
        val services = signInOnBackend(backend, "joiner@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        withMainLooper { AppComponent.getInstance().configLoader.fetchApiConfig() }
        // Tournaments are enabled before the trading screen is built.
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
        val activity = tradingScreen().setup().get()
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        fun fragments(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

        // The tournaments tab's menu, the tournament's card, its registration and the participation screen's start.
        idleUntil { activity.findViewById<View>(R.id.tournamentsTabId) != null }
        activity.findViewById<View>(R.id.tournamentsTabId)!!.performClick()
        // Waits for two entries in the tournaments list before touching it.
        idleUntil { activity.findViewById<RecyclerView>(R.id.tournaments_list)?.adapter?.itemCount == 2 }
        val list = activity.findViewById<RecyclerView>(R.id.tournaments_list)!!
        // Measured and laid out by hand so the list creates its child views; without a layout
        // getChildAt(0) has nothing to return.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        // Searched only among the activity's own fragments, unlike the registration and finish
        // lookups, which walk child managers too.
        fun card() = activity.supportFragmentManager.fragments.lastOrNull { it is TournamentCardFragment && it.view != null }?.requireView()
        // The button's "Take part" text is taken as the card being ready to click.
        idleUntil { card()?.findViewById<Button>(R.id.tournament_card_action)?.text == "Take part" }
        card()!!.findViewById<Button>(R.id.tournament_card_action)!!.performClick()
        idleUntil { fragments(activity.supportFragmentManager).any { it is TournamentRegistrationFragment && it.view != null } }
        fragments(activity.supportFragmentManager).first { it is TournamentRegistrationFragment }.requireView()
            .findViewById<Button>(R.id.tournament_registration_button)!!.performClick()
        // Found by the button its view holds rather than by fragment class.
        fun participation() = fragments(activity.supportFragmentManager).firstOrNull { it.view?.findViewById<View>(R.id.tournament_participation_button) != null }?.requireView()
        idleUntil { participation()?.findViewById<Button>(R.id.tournament_participation_button)?.text == "Start" }
        participation()!!.findViewById<Button>(R.id.tournament_participation_button)!!.performClick()

        val deadline = System.currentTimeMillis() + 40_000
        fun finish() = fragments(activity.supportFragmentManager).firstOrNull { it is TournamentFinishFragment && it.view != null }
        while (finish() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }

        val view = finish()!!.requireView()
        assertEquals("Your place: 1 of 1", view.findViewById<TextView>(R.id.tournament_finish_place)!!.text.toString())
    }

    @Test
    fun aTournamentJoinedElsewhereGetsItsAccountInTheForeground() {
        // A user of the standard status (one deposit) where payments are allowed, with tournaments on.
        val services = signInOnBackend(backend, "elsewhere@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val guid = withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            PaymentsLoader(services).load(emptyMap(), mapOf("amount" to 100, "handler" to "card")).guid
        }
        backend.settleDeposit(guid, "success")
        withMainLooper { AppComponent.getInstance().statusStore.ensureStatusLoaded() }
        ContentGraph.get().paymentsRestrictionConfig.updateRestrictions(mapOf("country" to "US"))
        publishRemoteConfig(mapOf("tournaments_enabled" to "true"))
        val accounts = AccountGraph.get()
        // Waits until the account list is loaded before the trading screen is built.
        accounts.accountManager.load()
        idleUntil { accounts.accountManager.accounts.isNotEmpty() }
        val activity = tradingScreen().setup().get()
        // leaveTournament(1) is called only after the screen exists, then the tournament list is
        // reloaded while the looper is idled.
        withMainLooper {
            services.tradingApi.leaveTournament(1).await()
            accounts.tournamentListRepository.loadTournaments()
        }

        val deadline = System.currentTimeMillis() + 30_000
        // Polls for the account of tournament 1 for up to 30 s of wall time, stepping the main
        // looper 500 ms each pass; assertNotNull reports the timeout.
        while (accounts.accountManager.getTournamentAccount(1) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        assertNotNull(accounts.accountManager.getTournamentAccount(1))
    }
}
