package start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorremex.trading.modules.authorization.AuthorizationActivity
import com.lorremex.trading.modules.maintenance.MaintenanceActivity
import maintenancestate.Maintenance
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.splash.SplashScreenActivity
import app.connection.state.ConnectionState
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import quadenex.AppComponent
import app.account.di.AccountGraph
import app.remote.api.AuthApi
import app.cookies.RequestException
import backend.BackendStandIn
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.modules.trading.TradingActivity
import data.BackendClient
import events.idleUntil
import trading.panelButton
import trading.roomChart
import trading.roomNodes
import trading.tapPanelButton
import app.events.di.EventsGraph
import app.predictions.di.PredictionsProviders
import backend.BackendTradersWay
import events.withMainLooper
import app.trading.di.TradingGraph
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import com.lorremex.trading.data.types.deal.Trend
import app.expiration.OptionType
import net.ellazo.client.await
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorremex.trading.modules.nonAuth.NonAuthActivity
import com.lorremex.trading.modules.predictions.nonAuth.main.JalbeRiaFragment
import com.lorremex.trading.modules.predictions.nonAuth.info.JalbeRiaInfoFragment
import androidx.fragment.app.Fragment
import events.composeOnThisTestsChoreographer
import androidx.recyclerview.widget.RecyclerView
import android.view.View.MeasureSpec
import app.trading.ExpirationTab
import app.trading.InvestmentFragmentTab
import com.lorremex.trading.modules.deals.TradesFragment
import ui.sheetView
import androidx.core.view.descendants
import com.lorremex.trading.modules.trading.charts.ChartFragment
import account.ComposeScreen
import app.paymentmethod.PaymentMethodItem
import com.lorremex.trading.modules.brironia.BriroNiaActivity
import com.lorremex.trading.modules.brironia.payments.PaymentMethodsFragment
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import org.robolectric.annotation.Config

/**
 * README's start command runs this: the app starts as Android starts it, the launcher activity
 * opens, the app goes on from there, and each screen it reaches is printed.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Before
    fun setUp() = createFirebaseInitProvider()

    /**
     * The launcher is the splash screen; its presenter runs the start (the maintenance state that
     * MaintenanceInitializer loads included) to its end, and routes a guest by the end state. Each
     * screen reached is printed.
     */
    @Test
    fun applicationStartsOnTheSplashAndTheStartRoutesOn() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // The start waits for an API host; this one has no server, which a guest start does not need.
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}"""))
        app.onStart(ProcessLifecycleOwner.get())
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val screens = follow(launch)

        assertTrue("the start did not end: $startEvents", ConnectionState.InitComplete in startEvents)
        assertEquals(listOf(SplashScreenActivity::class.java, AuthorizationActivity::class.java), screens.map { it.javaClass })
        assertTrue(ScreenPrinter.describe(screens.last()).contains("[button: ${app.getString(R.string.sign_in_button)}]"))
    }

    /**
     * A guest goes from the splash to the authorization screens: the welcome screen's log-in button
     * opens the sign-in screen, and a sign-in there (against the backend stand-in) starts the app again,
     * which now goes on to the trading screen, where the user channel connects.
     */
    @Test
    fun aGuestSignsInAndGoesOnToTheTradingScreen() {
        val backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        try {
            runBlocking { BackendClient(backend).api<AuthApi>().signUp("android", mapOf("email" to "bob@example.com", "password" to "secret12")).await() }
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""", "web_rotator_host" to BackendStandIn.API_HOST))
            app.onStart(ProcessLifecycleOwner.get())
            app.onResume(ProcessLifecycleOwner.get())
            val graph = AppComponent.getInstance()
            withMainLooper {
                graph.remoteConfig.fetchConfig()
                graph.remoteConfigRefresher.refresh()
            }

            val authorization = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).last() as AuthorizationActivity
            authorization.findViewById<TextView>(R.id.logInButton)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            ShadowChoreographer.setPaused(false)
            // The frame that was due while paused runs; from here frames come as they are asked for.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            println(ScreenPrinter.describe(authorization))
            authorization.findViewById<EditText>(R.id.emailField)!!.setText("bob@example.com")
            authorization.findViewById<EditText>(R.id.passwordField)!!.setText("secret12")
            authorization.findViewById<View>(R.id.signInButton)!!.performClick()

            val relaunch = awaitStartedActivity()
            assertTrue(graph.authTokenStore.hasToken())
            assertEquals(listOf(SplashScreenActivity::class.java, TradingActivity::class.java), follow(relaunch!!).map { it.javaClass })
            // The guest's start stopped the start's socket runners; the user channel connects all the same.
            idleUntil { graph.webSockets.isConnected() }
            assertTrue("the user channel did not connect", graph.webSockets.isConnected())
        } finally {
            endSession()
            backend.shutdown()
        }
    }

    /**
     * With predictions on, the start sends a guest to the guest screen: its predictions list shows the
     * backend's open events, asked for without a session, and its Join button opens the authorization screens.
     */
    @Test
    fun aGuestWithPredictionsOnSeesTheEventsAndJoins() {
        val backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        try {
            val app = startWithPredictionsOn()

            val screens = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            assertEquals(listOf(SplashScreenActivity::class.java, NonAuthActivity::class.java), screens.map { it.javaClass })
            val guest = screens.last() as NonAuthActivity
            val list = { guestListNodes(guest) }
            idleUntil { list().any { "Bitcoin at year end" in texts(it) } }
            assertTrue(list().flatMap(::texts).toString(), list().any { "Bitcoin at year end" in texts(it) })

            list().first { it.config.contains(SemanticsActions.OnClick) && app.getString(R.string.non_auth_join) in texts(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(AuthorizationActivity::class.java.name, awaitStartedActivity()?.component?.className)
        } finally {
            backend.shutdown()
        }
    }

    /**
     * A guest's start with predictions on, the app in the foreground, throws nothing: the guest screen tells its
     * lifecycle to no observer that asks for a session's token (the user channel's and the quotes' sockets).
     */
    @Test
    fun aGuestWithPredictionsOnStartsWithoutACrash() {
        val backend = BackendStandIn().start(BackendStandIn.HTTPS_PORT, tls = true)
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (!(e is RequestException && e.url?.port != backend.port)) crashes += e }
        try {
            val app = startWithPredictionsOn()
            app.onResume(ProcessLifecycleOwner.get())

            val guest = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).last() as NonAuthActivity
            idleUntil { guestListNodes(guest).any { "Bitcoin at year end" in texts(it) } }

            assertEquals("the start crashed", emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            backend.shutdown()
        }
    }

    /**
     * The guest screen refreshes its predictions every 5 s: while the server is away it offers the retry, and once
     * the server is back the next refresh shows the same events again.
     */
    @Test
    fun aGuestsPredictionsComeBackAfterTheServerWasAway() {
        val now = System.currentTimeMillis()
        var backend = BackendStandIn { now }.start(BackendStandIn.HTTPS_PORT, tls = true)
        try {
            val app = startWithPredictionsOn()
            val guest = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).last() as NonAuthActivity
            val events = { guestListNodes(guest).any { "Bitcoin at year end" in texts(it) } }
            val retry = { guestListNodes(guest).any { app.getString(R.string.ui_retry) in texts(it) } }
            idleUntil(events)
            // From here frames come as the clock goes on, so a spinner's endless frames do not keep the looper busy.
            ShadowChoreographer.setPaused(true)

            backend.shutdown()
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); retry() }
            assertTrue("no retry while the server was away", retry())
            backend = BackendStandIn { now }.start(BackendStandIn.HTTPS_PORT, tls = true)
            idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); events() }

            assertTrue(guestListNodes(guest).flatMap(::texts).toString(), events())
        } finally {
            backend.shutdown()
        }
    }

    /** Publishes a config with predictions on, its api host the stand-in's, and brings the app to the foreground. */
    private fun startWithPredictionsOn(): MainApplication {
        composeOnThisTestsChoreographer()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""",
            "predictions_enabled" to "true",
        ))
        app.onStart(ProcessLifecycleOwner.get())
        return app
    }

    /** The guest screen's info button opens how predictions work over the list. */
    @Test
    fun aGuestOpensHowPredictionsWork() {
        composeOnThisTestsChoreographer()
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"localhost","certificate":""}""", "predictions_enabled" to "true"))
        app.onStart(ProcessLifecycleOwner.get())
        val guest = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!).last() as NonAuthActivity

        val button = { guestListNodes(guest).firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "InfoButton" } }
        idleUntil { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val info = { guestListNodes(guest) { it is JalbeRiaInfoFragment } }
        idleUntil { info().isNotEmpty() }
        assertTrue(info().flatMap(::texts).toString(), info().any { app.getString(R.string.predictions_info_title) in texts(it) })
    }

    /** The semantics nodes of the guest's predictions list (or of [screen]), inside the guest screen's navigation host. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun guestListNodes(guest: NonAuthActivity, screen: (Fragment) -> Boolean = { it is JalbeRiaFragment }): List<SemanticsNode> {
        val list = guest.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
            .firstOrNull { screen(it) && it.view != null } ?: return emptyList()
        return composeNodes(list.requireView() as ComposeView)
    }

    /** The semantics nodes of [view]'s composition. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeNodes(view: ComposeView): List<SemanticsNode> {
        val owner = view.getChildAt(0) as ViewRootForTest
        owner.measureAndLayoutForTest()
        fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(node: SemanticsNode): List<String> =
        (listOf(node) + node.children).flatMap { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The next activity that the app starts, while the main looper runs (at most 20 s of real time). */
    private fun awaitStartedActivity(): Intent? {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val deadline = System.currentTimeMillis() + 20_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            Thread.sleep(10)
        }
        return next
    }

    /**
     * Under maintenance the start stops at the maintenance state: the splash offers the web version
     * and MaintenanceInitializer enables the maintenance screen.
     */
    @Test
    fun maintenanceStopsTheStartOnTheSplash() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        FirebaseRemoteConfig.publish(mapOf(
            "api_host_config" to """{"host":"localhost","certificate":""}""",
            "maintenance_screen" to """{"enabled":true}""",
        ))
        app.onStart(ProcessLifecycleOwner.get())

        val screens = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

        assertEquals(listOf(SplashScreenActivity::class.java), screens.map { it.javaClass })
        assertTrue(ScreenPrinter.describe(screens.single()).contains("[button: ${app.getString(R.string.deprecatedButtonText)}]"))
        assertEquals(
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, MaintenanceActivity::class.java)),
        )
    }

    /**
     * The initializers that the process's first start runs (Robolectric runs no manifest provider,
     * so the lifecycle event that runs them here is called as Android would): the host config
     * follows the remote config, so a fetched host becomes the API host, and the refresh that the
     * start runs points the REST clients at it.
     */
    @Test
    fun fetchedRemoteConfigSetsTheApiHost() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        app.onStart(ProcessLifecycleOwner.get())
        val graph = AppComponent.getInstance()
        assertEquals("", graph.apiEndpoints.getApiHost())

        FirebaseRemoteConfig.publish(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}"""))
        runBlocking { graph.remoteConfig.fetchConfig() }
        assertEquals("trading.example", graph.apiEndpoints.getApiHost())
        runBlocking { graph.remoteConfigRefresher.refresh() }
        assertEquals("https://api.trading.example/", graph.tradingApiServices.apiBaseUrl)
    }

    /**
     * A user who signs in (the app's sign-in against the backend stand-in) keeps the token, and the
     * next start routes on to the trading screen. The API host is "localhost": the app asks for
     * https://api.localhost/, which the tests' hosts file (stubs/backend/hosts) points at this
     * machine, where the stand-in answers TLS on the standard HTTPS port. There the user channel (which joins its topics) and the quotes socket connect, and deals opened
     * on it reach the deals manager.
     */
    @Test
    fun aSignedInUserStartsOnTheTradingScreen() = onTheTradingScreen("ann@example.com") { backend, graph ->
        // On connecting, the user channel joins its topics.
        idleUntil { "user" in backend.joinedTopics("ann@example.com") }
        assertTrue(backend.joinedTopics("ann@example.com").containsAll(listOf("user", "account", "bo")))
        // The deals manager started with the app, so it heard the start's remote config: a deal opened on the channel is kept.
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val trading = TradingGraph.get(app)
        idleUntil { trading.assetSelectionManager.currentAsset != null }
        val now = System.currentTimeMillis() / 1000
        val ric = trading.assetSelectionManager.currentAsset!!.ric
        graph.webSockets.sendRequest(CreateBinDealPhoenixRequest(ric, Trend.CALL, now, now + 60, OptionType.TURBO, 100, "demo", null), null)
        idleUntil { trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).isNotEmpty() }
        assertEquals(listOf(ric), trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).map { it.assetRic })
    }

    /**
     * From the start, the trading screen trades an asset to its result: the asset tapped in the asset
     * sheet that the asset tabs' add button opens, the amount in the investment sheet and the expiration
     * in the expiration sheet (the trading screen's sheets); the up button on the screen opens the deal with them, and once the backend settles it at
     * its expiry (at a rate above the open one: the up deal wins) the deals list shows it in its history
     * with its win.
     */
    @Test
    fun aSignedInUserOpensADealThatClosesWithItsResultInTheHistory() = onTheTradingScreen("eve@example.com") { backend, _ ->
        val activity = tradingScreen
        val trading = TradingGraph.get(activity)
        idleUntil { trading.assetSelectionManager.currentAsset != null }
        fun sheetList(id: Int) = activity.sheetView<RecyclerView>(id)
        fun tap(list: RecyclerView, position: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 4000)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The asset tabs' add button on the trading screen opens the asset sheet.
        idleUntil { activity.panelButton("AddButton") != null }
        activity.tapPanelButton("AddButton")
        idleUntil { sheetList(R.id.assets_recycler)?.adapter?.itemCount == 3 }
        tap(sheetList(R.id.assets_recycler)!!, 1)
        assertEquals("GBPUSD", trading.assetSelectionManager.currentAsset!!.ric)
        idleUntil { activity.panelButton("InvestmentButton") != null }
        activity.tapPanelButton("InvestmentButton")
        idleUntil { (sheetList(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 3 }
        tap(sheetList(R.id.recyclerView)!!, 3)
        val amount = trading.investmentManager.getSelectedInvestment()
        idleUntil { activity.panelButton("ExpirationButton") != null }
        activity.tapPanelButton("ExpirationButton")
        idleUntil { (sheetList(R.id.expiration_turbo_list)?.adapter?.itemCount ?: 0) > 1 }
        tap(sheetList(R.id.expiration_turbo_list)!!, 1)
        val expiration = trading.expirationsManager.currentExpiration

        // The trade room's up button, on the trading screen, once the panel enables it.
        val up = { activity.roomNodes().firstOrNull { it.config.contains(SemanticsActions.OnClick) && activity.getString(R.string.CALL_LABEL) in texts(it) && !it.config.contains(SemanticsProperties.Disabled) } }
        idleUntil { up() != null }
        up()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).isNotEmpty() }
        val deal = trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).single()
        assertEquals(listOf("GBPUSD", amount, Trend.CALL, expiration.expireAt), listOf(deal.assetRic, deal.amount, deal.trend, deal.finishedAt))

        val settled = backend.state.users.getValue("eve@example.com").deals.single()
        backend.state.assets.getValue("GBPUSD").rate = settled.openRate * 1.01
        backend.expireDeal(settled)
        assertEquals("won", settled.status)
        idleUntil { trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty() }
        assertTrue(trading.dealsManager.getDeals<BinDeal>(TradingType.BIN).isEmpty())

        // The trade panel's history opens the deals list as a full screen.
        activity.tapPanelButton("HistoryButton")
        idleUntil { activity.findViewById<RecyclerView>(R.id.dealsRecycler) != null }
        val list = activity.findViewById<RecyclerView>(R.id.dealsRecycler)!!
        // A header, then the closed deal's history row.
        idleUntil { (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) } == listOf(0, 5) }
        assertEquals(listOf(0, 5), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        list.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 4000)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("GBP/USD", row.findViewById<TextView>(R.id.dealAssetName)!!.text.toString())
        assertEquals(trading.moneyFormatter.formatPlain(settled.win), row.findViewById<TextView>(R.id.ixneFen)!!.text.toString())
        assertEquals(activity.getColor(R.color.deal_won), row.findViewById<TextView>(R.id.ixneFen)!!.currentTextColor)
    }

    /**
     * A signed-in user with predictions and the traders' way on sees both their events, each asked for on its own
     * base path: the traders' way's active event, which its controller selects as the trading screen opens, and the
     * predictions list's events; the amount button's reset of the trading screen's flow, which polls the traders'
     * way's events again, throws nothing.
     */
    @Test
    fun aSignedInUserWithPredictionsAndTheTradersWaySeesBothEvents() = onTheTradingScreen(
        "both@example.com", mapOf("predictions_enabled" to "true", "traders_way_enabled" to "true"),
    ) { _, _ ->
        val events = EventsGraph.get()
        idleUntil { events.zenviLiaUseCase.getActiveEvent() != null }
        assertEquals(BackendTradersWay.EVENT_ID, events.zenviLiaUseCase.getActiveEvent()?.eventId)
        idleUntil { tradingScreen.panelButton("InvestmentButton") != null }
        tradingScreen.tapPanelButton("InvestmentButton")
        idleUntil { tradingScreen.sheetView<RecyclerView>(R.id.recyclerView) != null }

        // The predictions list's load, as its screen asks for it.
        val predictions = PredictionsProviders.get().predictionsStore
        withMainLooper { predictions.fetchEvents() }
        assertEquals(listOf("Bitcoin at year end"), predictions.sortedOpenEvents().map { it.title })
    }

    /**
     * A signed-in user whose asset is closed (the trading screen opens on the default tool's asset,
     * CFD Apple, whose trading hours at the stand-in are closed) sees the chart's choose button
     * instead of a chart; it opens the asset sheet, and the option asset tapped there is traded:
     * the button goes with the closed asset.
     */
    @Test
    fun aSignedInUserOnAClosedAssetChoosesAnotherFromTheChart() = onTheTradingScreen(
        "ida@example.com", mapOf("cfd_enabled" to "true"),
        BackendStandIn().apply { state.assets["AAPL"] = BackendStandIn.Asset(226, "AAPL", "Apple", 190.0, 2, isOpen = false) }
    ) { _, _ ->
        val activity = tradingScreen
        val trading = TradingGraph.get(activity)
        idleUntil { activity.roomChart() != null }
        assertEquals("AAPL", trading.assetSelectionManager.currentAsset!!.ric)
        val chart = activity.roomChart()!!.requireView()
        val choose = chart.findViewById<View>(R.id.chooseButton)!!
        idleUntil { choose.isShown }
        assertTrue("the closed asset's chart offers no choice", choose.isShown)

        choose.performClick()
        fun laidOut(id: Int, width: Int, height: Int) = activity.sheetView<RecyclerView>(id)!!.apply {
            shadowOf(Looper.getMainLooper()).idle()
            measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            layout(0, 0, width, height)
        }
        idleUntil { activity.sheetView<RecyclerView>(R.id.asset_group_recycler)?.adapter?.itemCount ?: 0 > 0 }
        // The sheet opens on the closed asset's group; the options group lists the open ones.
        laidOut(R.id.asset_group_recycler, 4000, 200).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { activity.sheetView<RecyclerView>(R.id.assets_recycler)?.adapter?.itemCount ?: 0 > 1 }
        val eurusd = laidOut(R.id.assets_recycler, 1000, 4000).findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue((eurusd as ViewGroup).descendants.any { it is TextView && it.text == "EUR/USD" })
        eurusd.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("EURUSD", trading.assetSelectionManager.currentAsset!!.ric)
        assertEquals(View.GONE, chart.findViewById<View>(R.id.unavailableAssetLayout)!!.visibility)
    }

    /**
     * From the start, the trading screen's deposit opens the native cashier, which lists the payment
     * methods of the user's country with their icons on the API host.
     */
    @Test
    fun aSignedInUserOpensTheCashierWithItsPaymentMethods() = onTheTradingScreen(
        "pay@example.com", mapOf("native_cashier_availability_config" to """{"countries":["US"]}"""),
    ) { _, _ ->
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        tradingScreen.findViewById<View>(R.id.paymentButton)!!.performClick()
        val started = mutableListOf<Intent>()
        idleUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.forEach(started::add)
            started.any { it.component?.className == BriroNiaActivity::class.java.name }
        }
        val cashier = Robolectric.buildActivity(BriroNiaActivity::class.java, started.first { it.component?.className == BriroNiaActivity::class.java.name }).setup().get()
        val methods = cashier.supportFragmentManager.findFragmentByTag("payment_methods_fragment") as PaymentMethodsFragment
        idleUntil { methods.adapter.currentList.any { it is PaymentMethodItem } }
        val visa = methods.adapter.currentList.filterIsInstance<PaymentMethodItem>().firstOrNull { it.id == "visa" }
        assertTrue(methods.adapter.currentList.toString(), visa?.imageUrl?.startsWith("https://${BackendStandIn.API_HOST}/") == true)
    }

    /** From the start, the dashboard tab shows the stories row with the backend's stories, newest first. */
    @Test
    @Config(qualifiers = "h1000dp")
    fun aSignedInUserSeesTheStoriesOnTheDashboard() = onTheTradingScreen("stories@example.com", mapOf("stories_enabled" to "true")) { _, _ ->
        tradingScreen.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(tradingScreen, DashboardFragment::class.java)
        val titles = listOf("Trade on the go", "Welcome")
        idleUntil { dashboard.texts().filter { it in titles } == titles }
        assertEquals(dashboard.texts().toString(), titles, dashboard.texts().filter { it in titles })
    }

    /**
     * The quotes socket follows the device's network (SocketSyncController among the app's
     * observers): it closes when the network is lost and connects again once a validated one is back.
     */
    @Test
    fun theQuotesSocketReconnectsWhenTheNetworkIsBack() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        val network = app.getSystemService(ConnectivityManager::class.java)!!.activeNetwork!!
        val validated = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) }
        connectivity.setNetworkCapabilities(network, validated)
        onTheTradingScreen("cid@example.com") { _, graph ->
            connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance())
            connectivity.networkCallbacks.forEach { it.onLost(network) }
            idleUntil { !graph.quoteSocketClient.isConnected() }
            assertFalse("the quotes socket stayed open offline", graph.quoteSocketClient.isConnected())

            connectivity.setNetworkCapabilities(network, validated)
            connectivity.networkCallbacks.forEach { it.onAvailable(network) }
            idleUntil { graph.quoteSocketClient.isConnected() }
            assertTrue("the quotes socket did not connect again", graph.quoteSocketClient.isConnected())
        }
    }

    /**
     * Signs [email] up on the backend stand-in ([standIn], the remote config [config] besides the
     * API host) and in on the app, follows the start to the trading screen, waits for the user channel and the quotes socket to connect, then runs [block]; the start must not crash.
     */
    private fun onTheTradingScreen(email: String, config: Map<String, String> = emptyMap(), standIn: BackendStandIn = BackendStandIn(), block: (BackendStandIn, AppComponent) -> Unit) {
        // The trading screen's Compose panels recompose on this test's frames.
        composeOnThisTestsChoreographer()
        val backend = standIn.start(BackendStandIn.HTTPS_PORT, tls = true)
        val crashes = CopyOnWriteArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // A call that an earlier test made to its own (since shut) backend may fail only now, on this main looper: not this start's crash.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (!(e is RequestException && e.url?.port != backend.port)) crashes += e }
        try {
            runBlocking { BackendClient(backend).api<AuthApi>().signUp("android", mapOf("email" to email, "password" to "secret12")).await() }
            val app = ApplicationProvider.getApplicationContext<MainApplication>()
            FirebaseRemoteConfig.publish(config + mapOf("api_host_config" to """{"host":"${BackendStandIn.API_HOST}","certificate":""}""", "web_rotator_host" to BackendStandIn.API_HOST))
            app.onStart(ProcessLifecycleOwner.get())
            // The app is in the foreground, as Android tells it once its first screen shows.
            app.onResume(ProcessLifecycleOwner.get())
            val graph = AppComponent.getInstance()
            // The REST callbacks land on the main looper, which this runs meanwhile.
            withMainLooper {
                graph.remoteConfig.fetchConfig()
                graph.remoteConfigRefresher.refresh()
                AccountGraph.get().authUseCase.logIn(SignInBody(email, "secret12"))
            }
            assertTrue(graph.authTokenStore.hasToken())

            val screens = follow(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

            assertEquals(listOf(SplashScreenActivity::class.java, TradingActivity::class.java), screens.map { it.javaClass })
            tradingScreen = screens.last() as TradingActivity
            // The trading screen starts the app's observers, after the start loaded the config: the user channel and the quotes socket connect.
            idleUntil { graph.webSockets.isConnected() && graph.quoteSocketClient.isConnected() }
            assertTrue("the user channel did not connect", graph.webSockets.isConnected())
            assertTrue("the quotes socket did not connect", graph.quoteSocketClient.isConnected())
            block(backend, graph)
            assertEquals("the start crashed", emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            endSession()
            backend.shutdown()
        }
    }

    /**
     * Ends the signed-in session of this test's graph, which outlives the test: its clients would send the token to
     * the next test's stand-in, which refuses it, and the sign-out that follows resets the token key in the
     * process's keystore, which the next test's token is kept under.
     */
    private fun endSession() = runBlocking { AppComponent.getInstance().authTokenStore.keyStoreRepository.execute() }

    /** The trading screen that [onTheTradingScreen] reached. */
    private lateinit var tradingScreen: TradingActivity

    private val startEvents = CopyOnWriteArrayList<ConnectionState>()

    /**
     * Opens the activity of [intent], then each activity that the app starts from it, in turn; a
     * screen is left once it starts another or the start has ended (or stopped at maintenance) (at most 20 s of real time; the
     * main looper's clock stands still, so the start's own time limit does not run out).
     */
    private fun follow(intent: Intent): List<Activity> {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        val core = AppComponent.getInstance().startGraph.coreSessionCoordinator
        val end = CoroutineScope(Dispatchers.Unconfined).async {
            core.eventFlow.first { startEvents.add(it); it is ConnectionState.InitComplete || it is ConnectionState.Failure || it == ConnectionState.Maintenance(Maintenance) }
        }
        val screens = mutableListOf<Activity>()
        var next: Intent? = intent
        while (next != null && screens.size < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            // The welcome stories loop for good: their frames wait for the clock while they show.
            if (type == AuthorizationActivity::class.java) ShadowChoreographer.setPaused(true)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            val deadline = System.currentTimeMillis() + 20_000
            do {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(10)
            } while (next == null && !end.isCompleted && System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            next = next ?: shadowOf(app).nextStartedActivity
            screens += activity
            println(ScreenPrinter.describe(activity))
        }
        end.cancel()
        return screens
    }
}
