package lanvitor

import abtests.AbTestProviderImpl
import abtests.AppLoader
import app.logo.DefaultTimeout

/**
 * One service of the A/B platform (for signed-in users or for guests): [refresh] rebuilds its API
 * service within the start's time limit and loads the user's tests; [assetName] drops them.
 */
internal abstract class LanviTorServices(
    private val abTestsLoader: AppLoader,
    private val abTestsRepository: AbTestProviderImpl,
    private val apiServicesInitializer: suspend (Long) -> Unit
) {
    val abTestProvider: AbTestProviderImpl
        get() = abTestsRepository

    suspend fun refresh() {
        apiServicesInitializer(DefaultTimeout.timeout().inWholeMilliseconds)
        abTestsLoader.load()
    }

    suspend fun assetName() = abTestsLoader.clear()
}
