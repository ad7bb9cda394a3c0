package content

import account.ComposeScreen
import android.os.Looper
import android.view.View
import com.lorremex.trading.modules.dashboard.main.DashboardFragment
import org.robolectric.annotation.Config
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import IxmeVo.AppTheme
import app.compose.ext.LocalViewModelFactoryProvider
import app.mtls.Target
import backend.BackendStandIn
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.stories.viewer.StoriesFragment
import events.composeOnThisTestsChoreographer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storieslist.StoriesListUiScreen

/**
 * The stories list (the dashboard's row, after the start's loads) with its view model from the
 * content graph: it shows the backend stand-in's stories, newest first, and a tap opens the viewer
 * at that story on the main screen; a failed load offers the retry, which loads them.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesListTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn().start()
        composeOnThisTestsChoreographer()
        ApplicationProvider.getApplicationContext<MainApplication>().onStart(ProcessLifecycleOwner.get())
        // Both tests need this config before any screen opens, so it is published in setup rather
        // than in each test.
        publishRemoteConfig(mapOf("api_host_config" to """{"host":"trading.example","certificate":""}""", "stories_enabled" to "true"))
    }

    @After
    fun tearDown() = backend.shutdown()

    @Test
    @Config(qualifiers = "h1000dp")
    fun theDashboardsStoriesRowOpensTheViewerAtTheTappedStory() {
        val activity = openTradingOnBackend(backend, "list@example.com")
        activity.findViewById<View>(R.id.dashboardTabId)!!.performClick()
        val dashboard = ComposeScreen(activity, DashboardFragment::class.java)
        // Story buttons are found by their test tag; the texts under each one are the story
        // titles.
        fun buttons() = dashboard.nodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == "StoryButton" }
        // The wait compares the whole ordered list, so a missing, extra or reordered story keeps
        // it waiting.
        awaitUntil { buttons().map(dashboard::texts).flatten() == listOf("Trade on the go", "Welcome") }
        assertEquals(listOf("Trade on the go", "Welcome"), buttons().map(dashboard::texts).flatten())

        // Index 1 is the second button, so the viewer is expected at pager item 1; the click
        // action is invoked directly instead of dispatching touches.
        buttons()[1].config[SemanticsActions.OnClick].action!!.invoke()
        // The viewer is looked for one level down, among the children of each top-level fragment.
        fun viewers() = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.filterIsInstance<StoriesFragment>()
        // singleOrNull keeps waiting while no viewer or more than one exists, and until the
        // pager's adapter holds both stories.
        awaitUntil { viewers().singleOrNull()?.view?.findViewById<ViewPager2>(R.id.storiesViewPager)?.adapter?.itemCount == 2 }
        assertEquals(1, viewers().single().requireView().requireViewById<ViewPager2>(R.id.storiesViewPager).currentItem)
    }

    @Test
    fun aFailedLoadOffersTheRetry() {
        val api = signInOnBackend(backend, "offline-list@example.com")
        api.updateWebSocketTarget(Target("http://127.0.0.1:9/api/", credentials = null))
        val (_, view) = open()
        awaitUntil { "Try again" in texts(view) }
        assertEquals(emptyList<String>(), titles(view))

        api.updateWebSocketTarget(Target(backend.baseUrl + "api/", credentials = null))
        // Picks the one clickable node whose subtree holds the retry text; single throws if none
        // or several match.
        nodes(view).single { it.config.getOrNull(SemanticsActions.OnClick) != null && withChildren(it).any { "Try again" in it.texts() } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        awaitUntil { titles(view).size == 2 }
        assertEquals(2, titles(view).size)
    }

    /**
     * Hosts the list in its own ComposeView, inside the app theme and the content graph's
     * view-model factory; it is added over the activity's content so that it is attached and
     * composes.
     */
    private fun open(): Pair<FragmentActivity, ComposeView> {
        val activity = tradingScreen().setup().get()
        val view = ComposeView(activity).apply {
            setContent { AppTheme { LocalViewModelFactoryProvider(appContentGraph().viewModelConfig) { StoriesListUiScreen() } } }
        }
        activity.requireViewById<ViewGroup>(android.R.id.content).addView(view)
        return activity to view
    }

    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts(view: ComposeView) = nodes(view).flatMap { it.texts() }

    /**
     * Titles sit in the children of the tagged buttons in the unmerged tree, so each button's
     * whole subtree is read.
     */
    private fun titles(view: ComposeView): List<String> =
        nodes(view).filter { it.config.getOrNull(SemanticsProperties.TestTag) == "StoryButton" }
            .flatMap { button -> withChildren(button).flatMap { it.texts() } }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: ComposeView): List<SemanticsNode> {
        // Pending snapshot writes are sent on and the main looper is idled, so recomposition runs
        // before layout is forced and the semantics are read.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        // Before composition the ComposeView has no owner child, and the helper returns an empty
        // list instead of failing.
        val owner = view.getChildAt(0) as? ViewRootForTest ?: return emptyList()
        owner.measureAndLayoutForTest()
        return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
    }

    /**
     * Flattens in pre-order: the node itself first, then each child's subtree in turn.
     */
    private fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
}
