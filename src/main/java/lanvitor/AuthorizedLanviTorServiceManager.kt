/*
 * Binds the shared LanviTorServices setup to the authorized path by forwarding the initializer
 * lambda's timeout to recreateAuthorizedLanviTorService.
 */
package lanvitor

import app.cookies.RemoteConfigRefresher

internal class AuthorizedLanviTorServiceManager(
    abTestsLoader: abtests.AppLoader,
    abTestsRepository: abtests.AbTestProviderImpl,
    apiServicesInitializer: RemoteConfigRefresher
) : LanviTorServices(
    abTestsLoader = abTestsLoader,
    abTestsRepository = abTestsRepository,
    apiServicesInitializer = { timeout -> apiServicesInitializer.recreateAuthorizedLanviTorService(timeout) }
)
