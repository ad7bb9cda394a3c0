package events

import content.tradingScreen
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.mtls.Target
import backend.BackendStandIn
import com.appsflyer.AppsFlyerLib
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.lottery.ticketGroups.LotteryTicketGroupsFragment
import com.lorremex.trading.modules.lottery.LotteryTicketType
import com.lorremex.trading.modules.lottery.tickets.RaltaRoFragment
import content.appContentGraph
import content.signInOnBackend
import content.appGraph
import app.brironia.paymentmethod.PaymentsLoader
import app.flow.LotteryFragmentProvider
import com.lorremex.trading.modules.lottery.main.LotteryFragment
import android.os.Looper
import app.lottery.tickets.RaltaRoViewModel
import app.model.Async
import app.model.TicketIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import net.ellazo.client.await
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import quadenex.AppComponent

/**
 * The lottery's ticket groups open from the lottery screen's "show all" with their view model from
 * the events graph and count the ticket that taking part in the backend stand-in's lottery issued,
 * and one more for each deposit after it; a click on a group opens its tickets.
 */
@RunWith(RobolectricTestRunner::class)
class LotteryTicketsTest {
    /**
     * Made in setUp and shut down in tearDown, so no backend state carries over between tests;
     * internal so the helpers below can reach it.
     */
    internal lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    /**
     * Taking part issues one ticket, which sits in the activating group; the expected list is the
     * flattened texts in tree order, so a changed label or group order breaks it.
     */
    @Test
    fun ticketGroupsCountTheUsersTicketsAndAGroupOpensThem() {
        val activity = openLotteryAfterTakingPart()

        clickOnLottery(activity, "ShowAllButton")
        // texts returns an empty list while the groups screen is not shown yet, so this condition
        // just stays false instead of throwing.
        idleUntil { "All tickets" in texts(activity, LotteryTicketGroupsFragment::class.java) }
        assertEquals(
            listOf("All tickets", "Activating tickets", "1", "Active tickets", "0", "Deactivated tickets", "0"),
            texts(activity, LotteryTicketGroupsFragment::class.java),
        )

        // The first node tagged LotteryTicketGroup in tree order is taken as the activating group,
        // matching its place first in the list asserted above.
        val activating = withChildren(root(activity, LotteryTicketGroupsFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "LotteryTicketGroup" }
        // Clicks by invoking the node's semantics OnClick action rather than a touch event; the !!
        // fails the test if the node has no click action.
        activating.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { texts(activity, RaltaRoFragment::class.java).any { it.startsWith("Ticket #") } }

        val tickets = texts(activity, RaltaRoFragment::class.java)
        // The message argument prints the whole text list on failure; the tickets screen's first
        // text is expected to be the opened group's title.
        assertEquals(tickets.toString(), "Activating tickets", tickets.first())
        assertEquals(tickets.toString(), 1, tickets.count { it.startsWith("Ticket #") })
    }

    /**
     * One ticket from taking part plus one per settled deposit: with two deposits the activating
     * group counts 3.
     */
    @Test
    fun eachDepositAfterTakingPartGivesATicket() {
        val activity = openLotteryAfterTakingPart()
        // Two deposits of the ticket's price (the payment takes whole units), each settled by the provider.
        val price = EventsGraph.get().lotteryUseCase.currentLottery!!.ticketPrice
        // Each payment load goes through REST, so it runs inside withMainLooper, and each
        // settleDeposit follows the load whose guid it settles; for a price of 1000 the amount
        // sent is 10.
        withMainLooper {
            repeat(2) {
                val guid = PaymentsLoader(appGraph().tradingApiServices).load(emptyMap(), mapOf("amount" to price / 100, "handler" to "card")).guid
                backend.settleDeposit(guid, "success")
            }
        }

        clickOnLottery(activity, "ShowAllButton")
        // Polls for the final count itself, so the assertion below runs once "3" is shown or after
        // the 30 s wait ran out.
        idleUntil { "3" in texts(activity, LotteryTicketGroupsFragment::class.java) }
        // drop(1) skips the "All tickets" title and take(2) keeps the first group's label and
        // count, so only the activating group is checked here.
        assertEquals(listOf("Activating tickets", "3"), texts(activity, LotteryTicketGroupsFragment::class.java).drop(1).take(2))
        withChildren(root(activity, LotteryTicketGroupsFragment::class.java))
            .first { it.config.getOrNull(SemanticsProperties.TestTag) == "LotteryTicketGroup" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Three tickets, one "Ticket #" row each, make up the activating group's full list.
        idleUntil { texts(activity, RaltaRoFragment::class.java).count { it.startsWith("Ticket #") } == 3 }
        assertEquals(3, texts(activity, RaltaRoFragment::class.java).count { it.startsWith("Ticket #") })
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun ticketsOpenedBeforeTheLotteryTextsAreShownOnceTheTextsCome() {
        // withTexts = false skips refreshTranslations, so the texts are fetched only further down,
        // after the view model has started.
        openLotteryAfterTakingPart(withTexts = false)
        // The tickets screen's view model as its screen gets it (the screen's loading spinner keeps the looper busy here).
        val factory = RaltaRoFragment().also(EventsGraph.get()::inject).viewModelFactoryProvider.assistedFactoryMap
            .getValue(RaltaRoViewModel.ViewModelFactory::class) as RaltaRoViewModel.ViewModelFactory
        // Activating(true) selects the activating group, where the ticket from taking part sits.
        val tickets = factory.create(LotteryTicketType.Activating(true))
        // Collects the state flow on the main thread; first ends the coroutine at the first
        // Success, so the collector does not outlive the wait.
        GlobalScope.launch(Dispatchers.Main.immediate) { tickets.container.stateFlow.first { it is Async.Success } }
        // Runs the launched collector and the loading it starts before any texts exist.
        shadowOf(Looper.getMainLooper()).idle()

        val lottery = EventsGraph.get().lotteryUseCase.currentLottery!!
        // Fetches the texts only after the view model already loaded once, the order this test is
        // about.
        withMainLooper { EventsGraph.get().lotteryTranslations.refreshTranslations(lottery.id, lottery.staticVersion) }
        // Load is sent again once the texts are there; the state is then expected to become a
        // Success with exactly one ticket.
        tickets.onIntent(TicketIntent.Load)
        // The safe cast gives null while the state is not a Success, so the condition stays false
        // until one with a single ticket arrives.
        idleUntil { (tickets.container.stateFlow.value as? Async.Success)?.data?.tickets?.size == 1 }
        assertEquals(1, (tickets.container.stateFlow.value as? Async.Success)?.data?.tickets?.size)
    }

    /** Opens the lottery's main screen as its tab does and clicks its button tagged [tag]. */
    internal fun clickOnLottery(activity: FragmentActivity, tag: String) {
        appContentGraph().tabNavigationController.addScreen(LotteryFragmentProvider())
        // runCatching turns root's error, raised while no LotteryFragment has a view yet, into an
        // empty list, so button() returns null instead of throwing.
        fun button() = runCatching { withChildren(root(activity, LotteryFragment::class.java)) }.getOrDefault(emptyList())
            .firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        idleUntil { button() != null }
        // idleUntil only prints when it runs out, so these !! are what fail the test if the button
        // never appeared or is not clickable.
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * takePart registers the user for the current lottery, offered also makes the tab bar offer
     * it, and withTexts fetches its texts; the activity is built only after all of that loading.
     */
    internal fun openLotteryAfterTakingPart(takePart: Boolean = true, offered: Boolean = false, withTexts: Boolean = true): FragmentActivity {
        val services = signInOnBackend(backend, "tickets@example.com")
        services.initStaticApiService(Target(backend.baseUrl + "static/", credentials = null))
        val graph = EventsGraph.get()
        if (offered) {
            // The tab bar offers the lottery where the remote config enables it, to an install that
            // a campaign brought.
            AppComponent.getInstance().remoteConfig.applyConfig(mapOf("lottery_enabled" to "true"))
            ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
            AppsFlyerLib.getInstance().deliverConversionData(mapOf("af_status" to "Non-organic"))
        }
        // These calls wait on REST responses that arrive through the main looper, hence
        // withMainLooper; they run in order since each uses what the previous one loaded.
        withMainLooper {
            AppComponent.getInstance().configLoader.fetchApiConfig()
            if (offered) {
                AppComponent.getInstance().startGraph.featureRestrictionsObserver.observeRestrictions().first()
                AppComponent.getInstance().statusStore.ensureStatusLoaded()
            }
            graph.lotteryUseCase.load()
            if (takePart) {
                services.lotteryApiService.registerForLottery(graph.lotteryUseCase.currentLottery!!.id).await()
                // Loaded again after registering so the use case's state follows the registration.
                graph.lotteryUseCase.load()
            }
            val lottery = graph.lotteryUseCase.currentLottery!!
            if (withTexts) graph.lotteryTranslations.refreshTranslations(lottery.id, lottery.staticVersion)
        }
        // Built last, so its screens start with the lottery already in the graph.
        return tradingScreen().setup().get()
    }

    /**
     * Returns the unmerged semantics root of the last shown fragment of the given type after
     * forcing a layout; throws when none has a view, which callers catch with runCatching.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    internal fun root(activity: FragmentActivity, type: Class<out Fragment>): SemanticsNode {
        // A tab's screens sit in its navigation holder's fragments.
        fun shown(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + if (it.isAdded) shown(it.childFragmentManager) else emptyList() }
        // shown recurses only into added fragments' child managers, parents before children;
        // lastOrNull takes the latest match and skips instances without a view.
        val fragment = shown(activity.supportFragmentManager).lastOrNull { type.isInstance(it) && it.view != null }
            ?: error("no ${type.simpleName} yet")
        // Robolectric draws no frames, so a list that came in after the first layout is measured here.
        val owner = (fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        // The unmerged tree keeps each text in its own node, so texts sees labels separately.
        return owner.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Texts in pre-order, each node's texts in their own order; an empty list when the screen is
     * not shown yet.
     */
    internal fun texts(activity: FragmentActivity, type: Class<out Fragment>): List<String> =
        runCatching { withChildren(root(activity, type)) }.getOrDefault(emptyList())
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Pre-order flattening: the node itself, then each child's subtree in order.
     */
    internal fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
