/*
 * Supplies the availability checks with two switches: the free-access feature toggle and the
 * remote trade-signals flag.
 */
package trading.availability

import features.FeatureToggle
import app.remoteconfig.RemoteConfig

class DorveMexConfig(
    private val featureToggle: FeatureToggle,
    private val remoteConfigLoader: RemoteConfig
) {

    fun isFeatureToggleEnabled() = featureToggle.isFreeAccessEnabled()

    fun isTradeSignalsEnabled() = remoteConfigLoader.isTradeSignalsEnabled
}
