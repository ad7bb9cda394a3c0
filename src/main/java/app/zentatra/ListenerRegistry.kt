/*
 * Keeps a list of NavigationTab listeners that can change while it is being iterated, and reports
 * whether any is enabled.
 */
package app.zentatra

import backpress.OnBackPressedListener as NavigationTab
import java.util.concurrent.CopyOnWriteArrayList

class ListenerRegistry {
    private val listeners = CopyOnWriteArrayList<NavigationTab>()

    fun addListener(listener: NavigationTab) {
        listeners.add(listener)
    }

    fun removeListener(listener: NavigationTab) {
        listeners.remove(listener)
    }

    fun hasActiveListener(): Boolean {
        // False for an empty list; a listener added twice is kept twice.
        return listeners.any { it.isEnabled() }
    }
}
