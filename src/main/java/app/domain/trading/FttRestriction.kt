/*
 * Turns a restriction flag into an FTT-enabled state. setRestricted stores the inverse of the flag
 * in isFttEnabled, whose delegate is the same replaying shared flow that isFttEnabledFlow exposes.
 * The restrictions key is read from remote config on each access.
 */
package app.domain.trading

import kotlinx.coroutines.flow.SharedFlow
import app.flow2.createSharedFlowWithReplay
import app.flow2.toProperty
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.lorremex.trading.modules.feature.restriction.JsonFeatureRestriction

class FttRestriction(
    gson: Gson,
    private val remoteConfigLoader: RemoteConfig
) : JsonFeatureRestriction(gson) {

    override val restrictionsKey: String
        get() = remoteConfigLoader.fttRestrictionsConfig

    private val fttEnabledState = createSharedFlowWithReplay<Boolean>()
    val isFttEnabledFlow: SharedFlow<Boolean> = fttEnabledState
    /**
     * Its setter is private, so setRestricted is the only place that changes it.
     */
    var isFttEnabled: Boolean by fttEnabledState.toProperty(initialValue = false)
        private set

    override fun setRestricted(isRestricted: Boolean) {
        isFttEnabled = isRestricted.not()
    }
}
