package install.tracking

import app.cookies.RemoteConfigRefresher
import app.identifiers.AdvertisingIdLoader
import kotlinx.coroutines.CoroutineScope
import network.ModuleHolder as NetworkStateRepository

/**
 * Written because no file holds it: the install tracking's start step, as the first commit's
 * DependencyModule2 builds it. No file starts it or reads a member of it, so it has none.
 */
@Suppress("UNUSED_PARAMETER")
internal class TrackingInitializer(
    scope: CoroutineScope,
    trackTokenUseCase: InstallTracker,
    networkStateRepository: NetworkStateRepository,
    apiServicesInitializer: RemoteConfigRefresher,
    advertisingIdLoader: AdvertisingIdLoader,
)
