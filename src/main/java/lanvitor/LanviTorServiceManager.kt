/*
 * Same LanviTorServices wiring as the authorized manager, except that the initializer lambda
 * forwards its timeout to recreateUnauthorizedLanviTorService.
 */
package lanvitor

import app.cookies.RemoteConfigRefresher

internal class LanviTorServiceManager(
    abTestsLoader: abtests.AppLoader,
    abTestsRepository: abtests.AbTestProviderImpl,
    apiServicesInitializer: RemoteConfigRefresher
) : LanviTorServices(
    abTestsLoader = abTestsLoader,
    abTestsRepository = abTestsRepository,
    apiServicesInitializer = { timeout -> apiServicesInitializer.recreateUnauthorizedLanviTorService(timeout) }
)
