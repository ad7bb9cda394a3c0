package app.content.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Intent
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.content.di.ContentGraph
import app.navigation.NavigationManipulator
import app.notifications.RemoteData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The main screen's side of the app's tab navigation and in-app links. The activity that hosts the
 * tabs creates it, [attach]es it (it becomes the manipulator of the content graph's
 * TabNavigationController) and hands it each intent it gets: a "lorremex://..." link in the data
 * or a tapped push's "remote_data" goes to the content graph's DeepLinkHandler, whose handlers
 * select tabs and open screens here. Screens open in [containerId], one over another (apart from
 * the back stack, which the screen's sheets use); the tab bar follows the selected tab through
 * the trading presenter.
 */
class MainScreenNavigation(
    private val activity: FragmentActivity,
    @IdRes private val containerId: Int,
    private val graph: ContentGraph = ContentGraph.get(),
) : NavigationManipulator {

    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /** Opens the links and pushes that launched the app, while this screen is attached. */
    private var observedLinks: Job? = null

    /**
     * Makes this screen the target of the tab navigation; the
     * links and pushes that launched the app (through the splash) open here.
     */
    fun attach() {
        attached = this
        graph.tabNavigationController.setManipulator(this)
        observedLinks = activity.lifecycleScope.launch { graph.deepLinkHandler.openObservedLinks() }
    }

    /** Drops the target when the screen goes, so navigation calls made meanwhile are dropped. */
    fun detach() {
        observedLinks?.cancel()
        // A main screen that replaced this one (recreated, or started over it) keeps its place.
        if (attached !== this) return
        attached = null
        graph.tabNavigationController.clearManipulator()
    }

    /** Opens the link or push that [intent] carries; an intent with neither changes nothing. */
    fun handleIntent(intent: Intent?) {
        intent ?: return
        intent.dataString?.let { graph.deepLinkHandler.handleLink(it) }
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(EXTRA_REMOTE_DATA) as? RemoteData)?.let { remoteData ->
            graph.deepLinkHandler.handlePush(remoteData.data.entries.associate { it.key.toString() to it.value.toString() })
        }
    }

    override fun onTabSelected(tab: TabType) = Unit

    override fun isTabActive(tab: TabType): Boolean =
        graph.tabNavigationController.selectedTab == tab && !activity.isFinishing

    override suspend fun selectTab(tab: TabType) {
        graph.tabNavigationController.selectTab(tab)
    }

    /** Shows [screen] alone in the container, in place of the screens there. */
    override fun showScreen(screen: FragmentScreen) {
        clearScreens()
        addScreen(screen)
    }

    /**
     * Puts [screen] over the screens in the container. The changes made in one go (a link's stack of
     * screens, a show after a clear) run together on the next turn of the main thread, with one
     * transition: the container takes one delayed transition until it draws and drops the others,
     * and a screen whose entering transition was dropped would stay started, never resumed.
     */
    override fun addScreen(screen: FragmentScreen) {
        fragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(containerId, screen.createFragment(), screen.tag)
            .commitAllowingStateLoss()
    }

    override fun clearScreens() {
        val shown = fragmentManager.fragments.filter { it.id == containerId }
        if (shown.isEmpty()) return
        fragmentManager.beginTransaction().setReorderingAllowed(true).apply { shown.forEach(::remove) }.commitAllowingStateLoss()
    }

    /** The screens in the container, bottom first. */
    val screens: List<String?>
        get() = fragmentManager.fragments.filter { it.id == containerId }.map { it.tag }

    companion object {
        /** The main screen's navigation that the tab navigation drives now. */
        @Volatile
        private var attached: MainScreenNavigation? = null

        /** The extra in which a tapped push's data reaches the app (PushNotificationHelper puts it). */
        const val EXTRA_REMOTE_DATA = "remote_data"
    }
}
