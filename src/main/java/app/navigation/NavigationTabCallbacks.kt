/*
 * Routes tab navigation requests to the holder fragment with the matching tag and defers requests
 * whose fragment is not yet present. Each public call wraps its request in a NavigationAction.
 * applyOrQueue runs it at once or appends it to pendingTasks, and onFragmentStarted later replays,
 * in queue order, the actions for a started holder fragment and then removes them.
 */
package app.navigation

import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorremex.trading.modules.navigation.tab.NavigationHolderFragment

internal class NavigationTabCallbacks(
    private val fragmentManager: FragmentManager,
) : FragmentManager.FragmentLifecycleCallbacks() {
    private val pendingTasks = mutableListOf<NavigationAction>()

    fun showScreen(holderFragmentTag: String, screen: FragmentScreen) {
        applyOrQueue(NavigationAction.ShowScreen(holderFragmentTag, screen))
    }

    fun resetTab(holderFragmentTag: String) {
        applyOrQueue(NavigationAction.OnTabReselectedAction(holderFragmentTag))
    }

    fun showScreenFromRoot(holderFragmentTag: String, screen: FragmentScreen) {
        applyOrQueue(NavigationAction.ShowScreenFromRoot(holderFragmentTag, screen))
    }

    /** Applies the task at once if its holder fragment exists, else keeps it until that fragment arrives. */
    private fun applyOrQueue(tabNavigationTask: NavigationAction) {
        val fragment = fragmentManager.findFragmentByTag(tabNavigationTask.holderFragmentTag)
        if (fragment == null) {
            pendingTasks += tabNavigationTask
        } else if (fragment is NavigationHolderFragment) {
            applyTask(tabNavigationTask, fragment)
        }
    }

    override fun onFragmentStarted(fm: FragmentManager, fragment: Fragment) {
        if (fragment !is NavigationHolderFragment) return

        // The matches are copied first so the list is not changed during the loop; actions for
        // other tags stay queued.
        val tasks = pendingTasks.filter { it.holderFragmentTag == fragment.tag }
        for (task in tasks) {
            applyTask(task, fragment)
        }
        pendingTasks.removeAll(tasks)
    }

    private fun applyTask(
        tabNavigationTask: NavigationAction,
        fragment: NavigationHolderFragment,
    ) {
        when (tabNavigationTask) {
            is NavigationAction.ShowScreen -> fragment.showScreen(tabNavigationTask.screen)
            is NavigationAction.ShowScreenFromRoot -> fragment.showScreenFromRoot(tabNavigationTask.screen)
            is NavigationAction.OnTabReselectedAction -> fragment.resetTab()
        }
    }
}
