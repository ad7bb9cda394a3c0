/*
 * Fetches status data, normalizes it, saves it to a data store and serves the stored value back
 * through a state flow and flows derived from it. A load runs fetchStatusData, then normalize,
 * then saveStatusData, then marks SUCCESS. Readers see new data only after the store's observed
 * flow emits it into statusDataFlow. A 404 from the status call switches to the system statuses
 * for the current currency, paired with a default user status.
 */
package app.status

import currency.CurrencyManager
import app.core.functional.Provider
import diagnostics.Diagnostics
import app.cookies.ApiException
import services.StatefulService
import splash.SplashErrors
import SeltaRia.SplashStep
import com.lorremex.trading.data.types.status.Status
import com.lorremex.trading.data.types.status.StatusData
import com.lorremex.trading.data.types.status.UserStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class StatusStore(
    scope: CoroutineScope,
    private val statusesSystemLoader: StatusRepository,
    private val statusStorage: StatusDataStore,
    private val currencyRepository: Provider<CurrencyManager>
) : StatefulService(scope), SplashStep {

    /**
     * Eagerly started with null, so the synchronous getters return null until the store's first
     * emission arrives, even when data is already saved.
     */
    private val statusDataFlow: StateFlow<StatusData?> = statusStorage.observeStatusData()
        .stateIn(scope, SharingStarted.Eagerly, null)

    override suspend fun reset() {
        try {
            // The state is set before clearing, so if clear throws, the state stays INITIAL and
            // the error is reported instead of thrown.
            updateState(AssetsLoadingState.INITIAL)
            statusStorage.clear()
        } catch (ce: CancellationException) {
            // Cancellation is rethrown so a cancelled reset is not swallowed by the Throwable
            // branch below and reported as a failure.
            throw ce
        } catch (t: Throwable) {
            Diagnostics.report(
                SplashErrors.ResetFailed(
                    "${this::class.simpleName}: reset failed",
                    t
                )
            )
        }
    }

    override fun reload() {
        // Ignored unless the current state is one of reloadableStates().
        if (loadingState in reloadableStates()) scheduleLoadAndCache()
    }

    override fun load() = scheduleLoadAndCache()

    fun scheduleLoadAndCache() { runAsync(::loadAndCacheStatusData) }

    private suspend fun loadAndCacheStatusData() {
        val loadedStatusData = fetchStatusData()
        val normalizedStatusData = loadedStatusData.normalize()
        statusStorage.saveStatusData(normalizedStatusData)
        // Reached only when fetching and saving both succeed; any exception above skips the
        // SUCCESS update.
        updateState(AssetsLoadingState.SUCCESS)
    }

    private suspend fun fetchStatusData(): StatusData {
        return try {
            statusesSystemLoader.getStatusData()
        } catch (e: ApiException) {
            // Only a 404 falls back to the status system with the default user status
            if (e.statusCode != 404) throw e
            // Any other ApiException, or any non-ApiException, propagates to the caller.
            fetchSystemStatusFallback()
        }
    }

    private suspend fun fetchSystemStatusFallback(): StatusData {
        // The currency manager is taken from the provider on each fallback call, not once at
        // construction.
        val currency = currencyRepository.invoke().getIsoCode()
        val systemStatus = statusesSystemLoader.getSystemStatus(currency)
        return StatusData(
            userStatus = defaultUserStatus,
            statusSystem = systemStatus.statuses,
        )
    }

    private val currentStatusData: StatusData?
        get() = statusDataFlow.value

    fun getUserStatus(): UserStatus? = currentStatusData?.userStatus

    /**
     * Loads in the caller's coroutine rather than through runAsync. The null check reads the
     * cached flow value, which can still be the initial null.
     */
    suspend fun ensureStatusLoaded() { if (currentStatusData == null) loadAndCacheStatusData() }

    fun getStatusSystem(): List<Status>? = currentStatusData?.statusSystem

    val userStatusFlow: Flow<UserStatus?> = statusDataFlow.map { it?.userStatus }

    val statusSystemFlow: Flow<List<Status>?> = statusDataFlow.map { it?.statusSystem }

    companion object {
        /**
         * User status named free, with "permanent", null fields and all-zero progress, used both
         * for the 404 fallback and for unknown names.
         */
        private val defaultUserStatus = UserStatus(
            Status.Name.free,
            "permanent",
            null,
            UserStatus.Progress(0L, 0L, 0L),
            null
        )

        // Replaces an unknown user status with the default one and drops unknown statuses
        fun StatusData.normalize(): StatusData {
            // The user status is kept or replaced whole, so an unknown name discards all of its
            // other fields too.
            val normalizedUserStatus =
                if (userStatus.name in Status.Name.all) userStatus
                else defaultUserStatus

            // A system list with names [free, X], where X is not in Status.Name.all, becomes
            // [free], with order kept.
            val normalizedStatusSystem = statusSystem
                .filter { it.name in Status.Name.all }

            return StatusData(normalizedUserStatus, normalizedStatusSystem)
        }
    }
}
