/*
 * Holds a payments-enabled flag that is the inverse of the value given to setRestricted. The flag
 * is exposed both as a current value and as a replaying flow, and restrictionsKey returns the
 * config name supplied by RemoteConfig.
 */
package app.payments.config

import app.flow2.createSharedFlowWithReplay
import app.flow2.observableWithInitial
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.lorremex.trading.modules.feature.restriction.JsonFeatureRestriction
import kotlinx.coroutines.flow.Flow

class PaymentsRestrictionConfig(
    gson: Gson,
    private val remoteConfigLoader: RemoteConfig
) : JsonFeatureRestriction(gson) {

    override val restrictionsKey: String
        get() = remoteConfigLoader.paymentsRestrictionsConfig

    private val paymentsEnabledState = createSharedFlowWithReplay<Boolean>()
    val paymentsEnabledFlow: Flow<Boolean> = paymentsEnabledState
    /**
     * Starts false, so payments read as disabled until setRestricted is called. Writes go through
     * the delegate bound to paymentsEnabledState.
     */
    private var isPaymentsEnabled: Boolean by observableWithInitial(paymentsEnabledState, false)

    val paymentsEnabled: Boolean get() {
        return isPaymentsEnabled
    }


    override fun setRestricted(isRestricted: Boolean) {
        isPaymentsEnabled = !isRestricted
    }
}
