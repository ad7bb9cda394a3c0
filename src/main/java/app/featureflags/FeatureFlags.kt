/*
 * Wraps a FeatureFlagsRepository. Enabled checks pass straight through to it, while the local and
 * remote flag lists are sorted by title and cached.
 */
package app.featureflags

import com.lorremex.trading.common.featureflags.FeatureFlag

class FeatureFlags constructor(
    private val featureFlagsRepository: FeatureFlagsRepository
) {

    fun isFlagEnabled(featureFlag: FeatureFlag) = featureFlagsRepository.isEnabled(featureFlag)

    /**
     * Lazy, so the sort runs once on first read and later repository changes are not reflected.
     */
    val sortedLocalFlags: List<FeatureFlag> by lazy { sortLocalFlags() }

    val sortedRemoteFlags: List<FeatureFlag> by lazy { sortRemoteFlags() }

    private fun sortLocalFlags(): List<FeatureFlag> =
        featureFlagsRepository.localFlags.sortedBy { it.title }

    private fun sortRemoteFlags(): List<FeatureFlag> =
        featureFlagsRepository.remoteFlags.sortedBy { it.title }
}
