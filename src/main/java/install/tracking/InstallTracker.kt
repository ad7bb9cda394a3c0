/*
 * Keeps a track token available by uploading install conversion data when the stored token is
 * missing or expired against server time. The upload clears the stored token, builds an install
 * request from conversion data and passes it to the repository to refresh the token.
 */
package install.tracking

import app.install.InstallConversionStore
import app.install.InstallRequestFactory
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.isValid
import com.lorremex.trading.helpers.campaign.tracking.TrackTokenRepository

/**
 * Orchestrates the install tracking flow.
 * Coordinates other components to get, process, and refresh the track token.
 */
internal class InstallTracker(
    private val serverTimeProvider: ServerTimeProvider,
    private val installConversionUseCase: InstallConversionStore,
    private val trackTokenRepository: TrackTokenRepository,
    private val campaignAttributionMapper: InstallRequestFactory,
) {

    suspend fun uploadInstall() {
        trackTokenRepository.clearTrackToken()
        campaignAttributionMapper.createInstallRequest(installConversionUseCase.getInstallConversionData()).also { install ->
            trackTokenRepository.refreshTrackToken(install)
        }
    }

    fun isTrackTokenInvalid() =
        trackTokenRepository.trackToken.let {
            it == null || !it.isValid(serverTimeProvider.currentTimeMillis())
        }

    suspend fun trackToken(): String {
        if (isTrackTokenInvalid()) {
            uploadInstall()
        }
        // Throws IllegalArgumentException if the refresh stored no token.
        return requireNotNull(trackTokenRepository.trackToken?.trackToken)
    }
}
