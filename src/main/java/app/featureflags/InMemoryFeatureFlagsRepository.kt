/*
 * Repository with no overrides. Each flag reports its own default isEnabled, and both lists are
 * empty, so FeatureFlags' sorted lists are empty too.
 */
package app.featureflags

import com.lorremex.trading.common.featureflags.FeatureFlag

class InMemoryFeatureFlagsRepository : FeatureFlagsRepository {

    override fun isEnabled(featureFlag: FeatureFlag): Boolean = featureFlag.isEnabled

    override val localFlags: List<FeatureFlag> = emptyList()
    override val remoteFlags: List<FeatureFlag> = emptyList()
}
