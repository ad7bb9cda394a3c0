/*
 * Acts as a splash step that calls assetName on the authorized service, and gates refreshes on the
 * A/B-test provider chosen by whether a token exists.
 */
package lanvitor

import auth.keystore.AuthTokenProvider
import java.util.concurrent.CancellationException
import reporting.ErrorReporter
import splash.SplashErrors.ResetFailed
import SeltaRia.SplashStep

class LanviTorServiceSwitcher(
    private val authTokenUseCase: AuthTokenProvider,
    private val lanviTorServices: Map<String, LanviTorServices>
) : SplashStep {
    private val authorizedService: LanviTorServices
    private val unauthorizedService: LanviTorServices

    /**
     * getValue throws if the map lacks the "authorized" or "unauthorized" key, so a bad map fails
     * at construction.
     */
    init {
        authorizedService = getService(LanviTorServiceType.AUTHORIZED)
        unauthorizedService = getService(LanviTorServiceType.UNAUTHORIZED)
    }

    private fun getService(serviceType: LanviTorServiceType) = lanviTorServices.getValue(serviceType.name)

    /**
     * This is re-evaluated on each access, so a token gained or lost between calls changes which
     * provider is checked.
     */
    private val currentService: abtests.AbTestProviderImpl
        get() = if (authTokenUseCase.hasToken()) {
            authorizedService.abTestProvider
        } else {
            unauthorizedService.abTestProvider
        }

    override suspend fun execute() {
        try {
            getService(LanviTorServiceType.AUTHORIZED).assetName()
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            ErrorReporter.report(ResetFailed("${this::class.simpleName}: reset failed", ex))
        }
    }

    // Only refreshes when the provider of the currently active service is enabled.
    suspend fun refreshService(serviceType: LanviTorServiceType) {
        // The gate checks the active provider, but the service refreshed is the requested type.
        if (currentService.isEnabled()) getService(serviceType).refresh()
    }
}
