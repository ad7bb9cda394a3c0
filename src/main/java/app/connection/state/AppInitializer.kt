/*
 * Runs app startup loading in stages, each stage loading its parts at the same time. Every public
 * suspend method stores the listener passed to it, opens a coroutineScope and waits on a group of
 * async loaders. Each launch helper wraps one loader call: where rethrow is true, a failure
 * becomes a StateException carrying that step's ErrorCode, which cancels the other loaders in the
 * scope and ends the stage with that exception; where it is false, the error is dropped. The class
 * does not enforce the order of the stages, so callers decide it.
 */
package app.connection.state

import com.lorremex.trading.modules.trading.assets.data.AssetRepository
import app.config.StatusUseCase as ConfigLoader
import app.config.ConfigSyncService
import app.locales.LocaleInitializer
import app.locales.LocaleUseCases
import app.profile2.PredictionScreenState
import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigRepository
import app.status.StatusStore
import app.update.MaintenanceStateProvider
import lanvitor.LanviTorServiceType
import accounts.AccountManager
import failures.ErrorCode
import education.EducationStore
import lanvitor.LanviTorServiceSwitcher as AbPlatformInitializer
import app.identifiers.AdvertisingIdLoader
import app.identifiers.GoogleAppInstanceIdLoader
import app.session.CoreSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

class AppInitializer(
    private val authManager: PredictionScreenState,
    private val localeUseCase: LocaleUseCases,
    private val localesUpdater: LocaleInitializer,
    private val configRepository: ConfigLoader,
    private val configUpdater: ConfigSyncService,
    private val educationRepository: EducationStore,
    private val assetsUseCase: AssetRepository,
    private val accountTypeManager: AccountManager,
    private val remoteConfigLoader: RemoteConfig,
    private val lanviTorInitializer: AbPlatformInitializer,
    private val advertisingIdLoader: AdvertisingIdLoader,
    private val instanceIdLoader: GoogleAppInstanceIdLoader,
    private val maintenanceStateUseCase: MaintenanceStateProvider,
    private val statusRepository: StatusStore,
    private val remoteConfigPreloader: RemoteConfigRepository
) {

    /**
     * Holds the listener from the most recent stage call, since each call replaces it. It is null
     * until the first stage runs, and only maintenance loading and loadPublicConfig log through
     * it.
     */
    private var listener: MessageListener? = null

    // When rethrow is set, a failed step fails the whole stage with its failure state; otherwise the error is ignored.
    private fun CoroutineScope.launchLocalesFailure(): Deferred<Unit> {
        // Set to true, so a locale failure fails the stage with LOCALES_FAILED.
        val rethrow = true
        val failureState = ErrorCode.LOCALES_FAILED
        return async {
            try {
                // The current locale is read inside the try, so an error while reading it also
                // becomes LOCALES_FAILED.
                localesUpdater.update(localeUseCase.getCurrentLocale())
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchAuthTokenFailure(): Deferred<Unit> {
        // Set to false, so a failed token refresh is dropped and loadInitialState goes on without
        // it.
        val rethrow = false
        val failureState = ErrorCode.AUTH_TOKEN_FAILED
        return async {
            try {
                authManager.refreshAuthToken()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchInstanceIdFailure(): Deferred<Unit> {
        // Set to false, so a missing instance id never fails startLoadingStates.
        val rethrow = false
        val failureState = ErrorCode.INSTANCE_ID_FAILED
        return async {
            try {
                instanceIdLoader.load()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchStatusDataFailure(): Deferred<Unit> {
        // Set to true, so a status load failure ends loadAuthenticatedParts with
        // STATUS_DATA_FAILED.
        val rethrow = true
        val failureState = ErrorCode.STATUS_DATA_FAILED
        return async {
            try {
                statusRepository.load()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchConfigFailure(): Deferred<Unit> {
        val rethrow = true
        val failureState = ErrorCode.CONFIG_FAILED
        return async {
            try {
                configRepository.load()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchAuthenticationFailure(): Deferred<Unit> {
        val rethrow = true
        val failureState = ErrorCode.AUTHENTICATION_FAILED
        return async {
            try {
                authManager.loadProfiles()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchAdvertisingFailure(): Deferred<Unit> {
        // Set to false, so an advertising id failure is dropped.
        val rethrow = false
        val failureState = ErrorCode.ADVERTISING_FAILED
        return async {
            try {
                advertisingIdLoader.load()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchAccountsFailure(): Deferred<Unit> {
        // Set to true, so an accounts failure ends loadAuthenticatedParts with ACCOUNTS_FAILED.
        val rethrow = true
        val failureState = ErrorCode.ACCOUNTS_FAILED
        return async {
            try {
                accountTypeManager.loadAccountsAsync()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchAssetsFailure(): Deferred<Unit> {
        val rethrow = true
        val failureState = ErrorCode.ASSETS_FAILED
        return async {
            try {
                assetsUseCase.load()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchRemoteConfigFailure(): Deferred<Unit> {
        val rethrow = true
        val failureState = ErrorCode.REMOTE_CONFIG_FAILED
        return async {
            try {
                // The result of load is handed straight to preload, so a failure in either call is
                // reported as REMOTE_CONFIG_FAILED.
                remoteConfigPreloader.preload(remoteConfigLoader.load())
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    private fun CoroutineScope.launchEducationFailure(): Deferred<Unit> {
        // Set to false, so education tags are optional and their failure is dropped.
        val rethrow = false
        val failureState = ErrorCode.EDUCATION_FAILED
        return async {
            try {
                educationRepository.loadTags()
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    /**
     * The caller picks the service type; loadInitialState passes UNAUTHORIZED and
     * loadAuthenticatedParts passes AUTHORIZED. Errors here are always dropped.
     */
    private fun CoroutineScope.launchLanviTorFailure(lanviTorServiceType: LanviTorServiceType): Deferred<Unit> {
        val rethrow = false
        val failureState = ErrorCode.AB_PLATFORM_FAILED
        return async {
            try {
                lanviTorInitializer.refreshService(lanviTorServiceType)
            } catch (e: Throwable) {
                if (rethrow) throw StateException(e, failureState)
            }
        }
    }

    /**
     * Suspends until the maintenance flow gives its first value and returns that value. There is
     * no try here, so an error reaches the caller as it is, not wrapped in a StateException.
     */
    private fun CoroutineScope.loadMaintenanceState(): Deferred<CoreSession> {
        return async {
            // Load Maintenance State
            val maintenanceState = maintenanceStateUseCase.maintenanceState.first()
            // Log Maintenance State
            listener?.log("Maintenance state loaded")
            // Return Maintenance State
            maintenanceState
        }
    }

    /**
     * Remote config is the only step here whose failure ends the stage; advertising id and
     * instance id errors are dropped. For example, if remote config loading throws, awaitAll
     * rethrows StateException(REMOTE_CONFIG_FAILED) and the two id loads are cancelled.
     */
    suspend fun startLoadingStates(listener: MessageListener) {
        this.listener = listener
        coroutineScope {
            awaitAll(
                launchRemoteConfigFailure(),
                launchAdvertisingFailure(),
                launchInstanceIdFailure()
            )
        }
    }

    @Throws(StateException::class)
    suspend fun loadPublicConfig(listener: MessageListener) {
        this.listener = listener
        // The two calls run in order, not side by side, so restartSync runs only after
        // reloadResourcesConfig has returned. A failure in either call becomes CONFIG_FAILED.
        try {
            // Load Public Config
            configRepository.reloadResourcesConfig()

            configUpdater.restartSync()
        } catch (e: Throwable) {
            throw StateException(e, ErrorCode.CONFIG_FAILED)
        }

        // Log Public Config Loaded
        this.listener?.log("Public config loaded")
    }

    suspend fun loadConfigAndAuth(listener: MessageListener) {
        this.listener = listener
        // Both steps end the stage on failure. If config fails, the profile load is cancelled and
        // CONFIG_FAILED is thrown to the caller.
        coroutineScope {
            awaitAll(
                // Load Config
                launchConfigFailure(),
                // Load Authentication
                launchAuthenticationFailure()
            )
        }
    }

    suspend fun loadAuthenticatedParts(listener: MessageListener) {
        this.listener = listener
        // Status, assets and accounts end the stage on failure, while education and the AUTHORIZED
        // service refresh do not. For example, if assets throws, StateException(ASSETS_FAILED)
        // cancels the other four loaders.
        coroutineScope {
            awaitAll(
                // Load Education
                launchEducationFailure(),
                // Load Status Data
                launchStatusDataFailure(),
                // Load Assets
                launchAssetsFailure(),
                // Load Accounts
                launchAccountsFailure(),
                // Load Ab Platform
                launchLanviTorFailure(LanviTorServiceType.AUTHORIZED)
            )
        }
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun loadInitialState(listener: MessageListener): CoreSession {
        this.listener = listener
        return coroutineScope {
            // Maintenance loading starts first and runs alongside the other loaders. Including it
            // in awaitAll makes the stage wait for it, and an error in it cancels the rest.
            val maintenanceState = loadMaintenanceState()
            awaitAll(
                // Load Auth Token
                launchAuthTokenFailure(),
                // Load Locales
                launchLocalesFailure(),
                // Load Ab Platform
                launchLanviTorFailure(LanviTorServiceType.UNAUTHORIZED),
                // Load Maintenance State
                maintenanceState
            )
            // awaitAll has already waited for this Deferred, so getCompleted returns its
            // CoreSession without suspending. getCompleted is marked experimental, which is why
            // the method carries the OptIn.
            maintenanceState.getCompleted()
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda that takes the log message.
     */
    fun interface MessageListener {
        fun log(message: String)
    }
}
