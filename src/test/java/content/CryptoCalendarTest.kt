package content

import PredictionMarketAssets.AssetImageData
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import account.ComposeScreen
import androidx.compose.runtime.snapshots.Snapshot
import app.assets.list.CalendarCategory
import app.model.Async
import backend.BackendStandIn
import calendar.sync.CalendarEntityDetailsViewModel
import com.lorremex.trading.modules.calendar.main.CalendarFragment
import events.composeOnThisTestsChoreographer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The calendar's crypto page, opened by the link `calendar?page=crypto` on the dashboard: a VIP
 * user reads the backend stand-in's crypto posts of the last week, newest first, each card loading its
 * post's picture (the card's first-commit title, `CalendarCardTitle`); a gold user, whose
 * status opens the crypto calendar but not its posts, is offered the upgrade instead. A listed
 * post's details show the picture of its card (`CalendarImageLoader`, over the listed posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class CryptoCalendarTest {
    private lateinit var backend: BackendStandIn

    private val posts = listOf("Bitcoin holds above its range", "Ether fees fall", "Stablecoin supply grows", "Altcoins rally")

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun vipReadsTheWeeksCryptoPostsWithTheirPictures() {
        val screen = openCryptoPage("crypto-vip@example.com", deposit = 5000)
        awaitUntil { shownPosts(screen) == posts }
        assertEquals(posts, shownPosts(screen))
        val pictures = listOf("p1.png", "p2.png", "p3.png", "p4.png")
        awaitUntil { backend.calendarPictures.containsAll(pictures) }
        assertEquals(pictures, backend.calendarPictures.distinct().sorted())
    }

    @Test
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    fun aListedPostsDetailsShowItsCardsPicture() {
        val screen = openCryptoPage("crypto-details@example.com", deposit = 5000)
        awaitUntil { shownPosts(screen) == posts }

        // The details screen's own view model, as its screen gets it from the content graph (see
        // EconomicCalendarTest: the screen's web view can't be drawn on this host).
        val factory = appContentGraph().viewModelConfig.assistedFactoryMap
            .getValue(CalendarEntityDetailsViewModel.ViewModelFactory::class) as CalendarEntityDetailsViewModel.ViewModelFactory
        val details = factory.create("p2", CalendarCategory.CRYPTO)
        // The screen collects the state (collectAsState), which starts the view model's first load.
        GlobalScope.launch(Dispatchers.Main.immediate) { details.container.stateFlow.first { it is Async.Success } }
        awaitUntil { details.container.stateFlow.value is Async.Success }
        val shown = details.uiStateMapper.map((details.container.stateFlow.value as Async.Success).data)
        assertEquals("Ether fees fall", shown.title)
        assertEquals(backend.baseUrl + "calendar/pictures/p2.png", (shown.imageData as AssetImageData).iconUrl)
    }

    @Test
    fun goldIsOfferedTheUpgradeInsteadOfThePosts() {
        val screen = openCryptoPage("crypto-gold@example.com", deposit = 500)
        awaitUntil { "Upgrade to VIP" in texts(screen) }
        assertFalse(posts.any { it in texts(screen) })
    }

    @Test
    fun theCalendarsTabsLeadBackToTheEconomicPage() {
        val screen = openCryptoPage("crypto-tabs@example.com", deposit = 5000)
        awaitUntil { shownPosts(screen) == posts }
        // The crypto calendar is offered, so the calendar shows its two pages' tabs, on the linked one.
        assertEquals(listOf("Economic", "Crypto"), texts(screen).filter { it in listOf("Economic", "Crypto") })

        screen.click("Economic")
        awaitUntil { "Non-Farm Payrolls" in texts(screen) }
        assertEquals(emptyList<String>(), shownPosts(screen))
    }

    private fun openCryptoPage(email: String, deposit: Int): ComposeScreen {
        val activity = openTradingOnBackend(backend, email, deposit)
        appContentGraph().tabNavigationController.selectTab(TabType.DASHBOARD)
        appContentGraph().deepLinkHandler.handleLink("lorremex://calendar?page=crypto")
        return ComposeScreen(activity, CalendarFragment::class.java)
    }

    private fun texts(screen: ComposeScreen): List<String> {
        Snapshot.sendApplyNotifications()
        return screen.texts()
    }

    private fun shownPosts(screen: ComposeScreen) = texts(screen).filter { it in posts + "Last month's crypto review" }
}
