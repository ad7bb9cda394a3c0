package app.auth.social

import app.config.PredictionScreenState
import com.lorremex.trading.data.types.AuthConfig
import com.lorremex.trading.data.types.OAuthIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

class RegionOAuthConfig(
    private val authConfigRepository: PredictionScreenState,
) {

    /**
     * Social sign-in providers from the auth config, mapped to the icon codes the UI understands.
     * Re-emitted whenever the auth config changes.
     */
    val providerIconsFlow: Flow<List<String>> = ProviderIconsFlow(
        authConfigFlow = authConfigRepository.authConfigFlow.filterNotNull(),
        regionOAuthConfig = this,
    )

    /** Synchronous variant of [providerIconsFlow] for call sites that cannot observe a flow. */
    val providerIcons: List<String>
        get() = authConfigRepository.authConfig.toProviderIcons()

    /**
     * A null config or a null provider list yields an empty list, never null. Provider order and
     * duplicates are kept.
     */
    private fun AuthConfig?.toProviderIcons(): List<String> =
        this?.oauthProviders
            ?.map { OAuthIcon(it.code).mapProviderCode() }
            .orEmpty()

    /**
     * Maps a backend provider code to the code the UI uses to resolve an icon. Codes without an
     * entry in [PROVIDER_CODES] are forwarded unchanged.
     */
    private fun OAuthIcon.mapProviderCode(): String =
        PROVIDER_CODES[code] ?: code

    companion object {
        /** Backend provider code -> icon code, for providers whose icon is named differently. */
        private val PROVIDER_CODES: Map<String, String> = mapOf(
            "gp" to "google",
        )
    }

    private class ProviderIconsFlow(
        private val authConfigFlow: Flow<AuthConfig>,
        private val regionOAuthConfig: RegionOAuthConfig,
    ) : Flow<List<String>> {
        /**
         * Cold flow: every collector starts its own collection of the auth config flow, and
         * nothing is cached between collectors.
         */
        override suspend fun collect(collector: FlowCollector<List<String>>) {
            // One list is emitted per upstream value, even when it equals the previous one.
            authConfigFlow.collect { authConfig ->
                collector.emit(regionOAuthConfig.run { authConfig.toProviderIcons() })
            }
        }
    }
}
