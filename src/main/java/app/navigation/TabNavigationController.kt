/*
 * Tracks the selected tab in a state flow and forwards tab and screen commands to an attached
 * NavigationManipulator. Commands only reach the host after setManipulator; while none is
 * attached, each forwarding call is skipped and isTabActive returns false. The selected tab is
 * stored before forwarding, so it updates even with no manipulator. Factory wraps construction
 * behind a Provider.
 */
package app.navigation

import app.core.functional.Provider
import app.flow2.observable
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabTypeProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.time.Duration.Companion.milliseconds

class TabNavigationController(
    mainNavigationTabProvider: TabTypeProvider
) {
    /**
     * Held until clearManipulator; every use below is a safe call, so a detached controller does
     * nothing.
     */
    private var manipulator: NavigationManipulator? = null
    /**
     * Starts from the tab type supplied at construction.
     */
    private val mutableSelectedTab = MutableStateFlow(mainNavigationTabProvider.tabType)
    val selectedTabFlow: StateFlow<TabType> = mutableSelectedTab

    var selectedTab: TabType by observable(mutableSelectedTab)

    @Deprecated("This synthesized declaration should not be used directly", level = DeprecationLevel.WARNING)
    class Factory private constructor(
        private val mainNavigationTabProvider: Provider<TabTypeProvider>
    ) : Provider<TabNavigationController> {

        // Resolves the provider on each call, so every invoke builds a new controller.
        override fun invoke(): TabNavigationController =
            newInstance(mainNavigationTabProvider.invoke())

        companion object {
            @JvmStatic
            fun create(
                mainNavigationTabProvider: Provider<TabTypeProvider>
            ): Provider<TabNavigationController> = Factory(mainNavigationTabProvider)

            @JvmStatic
            fun newInstance(mainNavigationTabProvider: TabTypeProvider): TabNavigationController {
                return TabNavigationController(mainNavigationTabProvider)
            }
        }
    }

    fun setManipulator(manipulator: NavigationManipulator) {
        this.manipulator = manipulator
    }

    fun clearManipulator() {
        manipulator = null
    }

    /**
     * The state is written first, so selectedTabFlow reflects the tab even when no manipulator is
     * attached.
     */
    fun selectTab(tab: TabType) {
        selectedTab = tab
        manipulator?.onTabSelected(tab)
    }

    fun addScreens(screens: List<FragmentScreen>) {
        for (screen in screens) {
            manipulator?.addScreen(screen)
        }
    }

    fun addScreen(screen: FragmentScreen) {
        manipulator?.addScreen(screen)
    }

    /**
     * The tab switch is forwarded before the screen; a null tab leaves the current selection
     * unchanged.
     */
    fun showScreen(screen: FragmentScreen, selectedTab: TabType?) {
        selectedTab?.let { selectTab(tab = it) }
        manipulator?.showScreen(screen = screen)
    }

    /**
     * For screens [A, B, C], A goes to showScreen and B then C to addScreen; an empty list
     * forwards no screen but still selects the tab.
     */
    fun setScreens(screens: List<FragmentScreen>, selectedTab: TabType?) {
        selectedTab?.let { selectTab(tab = it) }
        // The first screen is shown, the remaining ones are added after it.
        screens.forEachIndexed { index, screen ->
            if (index == 0) {
                manipulator?.showScreen(screen = screen)
            } else {
                manipulator?.addScreen(screen = screen)
            }
        }
    }

    fun isTabActive(tab: TabType): Boolean {
        // Comparing with true turns a missing manipulator into false rather than null.
        return manipulator?.isTabActive(tab = tab) == true
    }

    suspend fun selectTabAndWait(tab: TabType) {
        // Runs on the main dispatcher and calls the manipulator's suspending selectTab; unlike
        // selectTab above, it does not update selectedTab.
        withContext(Dispatchers.Main) {
            manipulator?.selectTab(tab = tab)
            // Suspends for one millisecond after the switch before returning.
            delay(1.milliseconds)
        }
    }

    fun clearScreens() {
        manipulator?.clearScreens()
    }
}
