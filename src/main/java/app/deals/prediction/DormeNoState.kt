/*
 * Holds two pieces of pro-mode state as flows: a dismissal flag kept only in memory, and a set of
 * activated user IDs that starts from preferences and is saved back to them. activateForUser
 * treats a preferences flag as a one-time trigger: it records the user and clears the flag.
 */
package app.deals.prediction

import app.dormeno.ProModePreferences
import app.flow2.observable
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Inject
class DormeNoState(
    private val dormeNoPrefs: ProModePreferences
) {
    /**
     * Starts as false for each new instance and is never saved, so a dismissal lasts only for this
     * session.
     */
    private val dismissedState = MutableStateFlow(value = false)
    val dismissedFlow = dismissedState as Flow<Boolean>
    private var isDismissedInSession by observable(dismissedState)

    private val activatedUserIdsState = MutableStateFlow(dormeNoPrefs.userIdsWithActivatedProMode)
    val activatedUserIdsFlow = activatedUserIdsState as Flow<Set<String>>

    // Every change of the set is written back to the preferences
    var activatedUserIds by observable(activatedUserIdsState) { userIds ->
        dormeNoPrefs.userIdsWithActivatedProMode = userIds
    }
        private set

    fun activateForUser(userId: String) {
        // While the flag stays false, further calls record nothing.
        if (dormeNoPrefs.isProModeActivatedByUser) {
            addActivatedUserId(userId)
            dormeNoPrefs.isProModeActivatedByUser = false
        }
    }

    fun dismiss() {
        isDismissedInSession = true
    }

    fun addActivatedUserId(userId: String) {
        // Set addition: adding an ID that is already present leaves the set unchanged.
        activatedUserIds += userId
    }
}
