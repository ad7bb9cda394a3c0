/*
 * Narrows the provider icon codes from RegionOAuthConfig to those SocialSignUpConfig supports, as
 * a flow or as one list; both paths use filterAvailable, so they apply the same check.
 */
package app.auth.social

import com.lorremex.trading.modules.authorization.socialNetworks.SocialSignUpConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters the social providers reported by [RegionOAuthConfig] down to those that
 * [SocialSignUpConfig] supports.
 */
class SocialNetworkFilter(
    private val regionOAuthConfig: RegionOAuthConfig,
    private val socialSignUpConfig: SocialSignUpConfig,
) {

    /**
     * Each collector starts its own collection of providerIconsFlow, and every emitted list is
     * filtered before being passed on.
     */
    val availableNetworksFlow: Flow<List<String>> = object : Flow<List<String>> {
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            regionOAuthConfig.providerIconsFlow
                .collect { availableSocialNetworks ->
                    collector.emit(availableSocialNetworks.filterAvailable())
                }
        }
    }

    val availableNetworks: List<String>
        get() = regionOAuthConfig.providerIcons.filterAvailable()

    private fun List<String>.filterAvailable(): List<String> {
        // Input order is kept, and a list with no supported code yields an empty list.
        return filter { socialSignUpConfig.isSupportedNetwork(it) }
    }
}
