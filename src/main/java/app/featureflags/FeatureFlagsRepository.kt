/*
 * Contract for checking whether a flag is on and for listing local and remote flags.
 */
package app.featureflags

import com.lorremex.trading.common.featureflags.FeatureFlag

interface FeatureFlagsRepository {
    fun isEnabled(featureFlag: FeatureFlag): Boolean
    val localFlags: List<FeatureFlag>
    val remoteFlags: List<FeatureFlag>
}
