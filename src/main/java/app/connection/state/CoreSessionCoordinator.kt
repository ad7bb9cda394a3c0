/*
 * Drives app start-up: it migrates user data once on construction, then, on startCoreLoading, runs
 * the loading stages in a fixed order under one timeout and publishes each step as a
 * ConnectionState on eventFlow. Progress from every loader stage passes through partLoaded. The
 * AuthState field records whether the session is offline, ready or awaiting a user-data reset.
 * Failures are wrapped in StateException so CoreExceptionHandler can turn them into a Failure
 * event and the offline state, and expire the session on credential errors. A lost connection
 * forces the offline state and emits NetworkOffline.
 */
package app.connection.state

import api.AuthFlowException
import errors.NetworkException
import app.cookies.RemoteConfigRefresher
import app.activator.Activator as AbTestEntryPoint
import app.activator.ActivatorRouter
import app.assets.PushTokenRegistrar
import app.flow2.createSharedFlowWithDefaultBuffer
import app.profile2.CredentialsException
import app.profile2.PredictionScreenState
import app.logo.DefaultTimeout
import failures.ErrorCode
import com.lorremex.trading.core.CoreCancelableException
import diagnostics.Diagnostics
import errors.SessionTerminatedException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import network.ModuleHolder as NetworkStateRepository
import remoteconfig.sync.SyncTask
import SeltaRia.SplashStep
import restrictions.FeatureRestrictionsObserver
import maintenancestate.PredictionScreenState as Ready

class CoreSessionCoordinator(
    private val bootLimiter: DefaultTimeout,
    private val authManager: PredictionScreenState,
    private val scope: CoroutineScope,
    private val apiServicesInitializer: RemoteConfigRefresher,
    private val coreAsyncLoader: AppInitializer,
    private val networkStateRepository: NetworkStateRepository,
    private val firebaseTokenManager: PushTokenRegistrar,
    private val coreInitBarrier: SyncTask,
    private val abTestEntryPointObserver: ActivatorRouter,
    private val userDataMigrationUseCase: UserDataMigrationUseCase,
    private val resetters: Set<SplashStep>,
    private val featureRestrictionsObserver: FeatureRestrictionsObserver
) {

    /**
     * tryEmit never suspends, so the non-suspending methods below can publish to this stream as
     * well.
     */
    private val _eventFlow = createSharedFlowWithDefaultBuffer<ConnectionState>()
    val eventFlow: Flow<ConnectionState> = _eventFlow

    /**
     * Only READY makes isReady true; NEED_RESET_USER_DATA is consumed by the next startCoreLoading
     * call.
     */
    private var _state = AuthState.OFFLINE

    private val coreExceptionHandler = CoreExceptionHandler()

    fun setOffline() {
        _state = AuthState.OFFLINE
    }

    fun isReady() = _state == AuthState.READY

    fun requireUserDataReset() {
        _state = AuthState.NEED_RESET_USER_DATA
    }

    private fun isUserDataResetRequired(): Boolean {
        return _state == AuthState.NEED_RESET_USER_DATA
    }

    init {
        scope.launch(coreExceptionHandler) {
            migrateUserData()
        }

        // Runs on Dispatchers.Default for the life of scope; only disconnects change any state.
        scope.launch(Dispatchers.Default) {
            networkStateRepository.observeOnline().collect {
                processConnectionChanged(it)
            }
        }
    }

    fun startCoreLoading() {
        _eventFlow.tryEmit(ConnectionState.Connecting)
        // The timeout covers every stage, including the authenticated or public branch and its
        // restrictions collection.
        scope.launch(coreExceptionHandler) {
            withTimeout(DefaultTimeout.timeout()) {
                try {
                    runResetters()
                    coreAsyncLoader.startLoadingStates(::partLoaded)
                    apiServicesInitializer.refresh()
                    awaitCoreLoading()
                } catch (ex: TimeoutCancellationException) {
                    throw StateException(ex, ErrorCode.TIMEOUT_FAILED)
                }
            }
        }
    }

    private suspend fun runResetters() {
        if (!isUserDataResetRequired()) return
        resetters.forEach { it.execute() }
        // Clearing the flag means the resetters run once per requireUserDataReset call, not on
        // every load.
        setOffline()
    }

    private suspend fun migrateUserData() {
        try {
            userDataMigrationUseCase.migrate()
            partLoaded("User data migration completed")
        } catch (e: Throwable) {
            // Any failure here, including cancellation, is reported with
            // USER_DATA_MIGRATION_FAILED.
            throw StateException(e, ErrorCode.USER_DATA_MIGRATION_FAILED)
        }
    }

    private suspend fun awaitCoreLoading() {
        _eventFlow.tryEmit(ConnectionState.GooglePlayServicesCheckNeeded)

        coreInitBarrier.runSync()

        val sessionResult = coreAsyncLoader.loadInitialState(::partLoaded)

        _eventFlow.tryEmit(
            ConnectionState.Maintenance(sessionResult)
        )

        // Any non-Ready result ends start-up after the Maintenance event; neither auth branch runs
        // and no InitComplete is emitted.
        if (sessionResult !is Ready) return

        routeByAuthState()
    }

    private suspend fun routeByAuthState() {
        if (authManager.isLoggedIn) {
            authenticateProfile()
        } else {
            handleUnauthenticated()
        }
    }

    /**
     * A true value is ignored: regaining the network neither restores READY nor restarts loading.
     */
    fun processConnectionChanged(connected: Boolean) {
        if (!connected) {
            setOffline()
            _eventFlow.tryEmit(ConnectionState.NetworkOffline)
        }
    }

    private suspend fun authenticateProfile() {
        partLoaded("Start profile authentication")
        coreAsyncLoader.loadConfigAndAuth(::partLoaded)
        coreAsyncLoader.loadAuthenticatedParts(::partLoaded)
        coreInitBarrier.onStop()
        firebaseTokenManager.fetchToken()
        // collect suspends until the restrictions flow completes, so markReady runs only after
        // that.
        featureRestrictionsObserver.observeRestrictions().collect()
        markReady()
    }

    private suspend fun handleUnauthenticated() {
        partLoaded("Profile not authenticated")
        // The unauthenticated path emits InitComplete but leaves the state OFFLINE, so isReady
        // stays false.
        setOffline()
        coreAsyncLoader.loadPublicConfig(::partLoaded)
        featureRestrictionsObserver.observeRestrictions().collect()
        _eventFlow.tryEmit(ConnectionState.InitComplete)
    }

    /**
     * Each call logs one line and emits one PartiallyLoaded event.
     */
    private fun partLoaded(log: String) {
        Diagnostics.log(3, CoreSessionCoordinator::class.java, "Core: $log.")
        _eventFlow.tryEmit(ConnectionState.PartiallyLoaded)
    }

    /**
     * The A/B entry point is activated only after READY is set and InitComplete is emitted.
     */
    suspend fun markReady() {
        _state = AuthState.READY
        _eventFlow.tryEmit(ConnectionState.InitComplete)
        abTestEntryPointObserver.activate(AbTestEntryPoint.EntryPoint.NATIVE_CASHIER)
    }

    private inner class CoreExceptionHandler : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        /**
         * Any exception that is not a StateException is rethrown from the handler unchanged.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            (exception as? StateException)?.let { se ->
                handleFailure(se.causes, se.code)

                Diagnostics.report(exception)
            } ?: throw exception
        }
    }

    private fun handleFailure(cause: Throwable, errorCode: ErrorCode) {
        // Runs for every handled StateException before the error is reported, whatever its cause.
        coreInitBarrier.onStart()
        reportError(errorCode, cause)

        // Expected failures are only reported; anything else is rethrown.
        when (cause) {
            is SessionTerminatedException,
            is CoreCancelableException,
            is AuthFlowException,
            is TimeoutCancellationException -> Unit

            is NetworkException -> Unit

            is CredentialsException -> {
                // Credential failures also expire the session; the Failure event has already been
                // emitted.
                authManager.onSessionExpired()
            }

            else -> throw cause
        }
    }

    /**
     * Every reported error leaves the state OFFLINE before the Failure event is published.
     */
    private fun reportError(error: ErrorCode, cause: Throwable) {
        setOffline()
        _eventFlow.tryEmit(
            ConnectionState.Failure(error, cause)
        )
    }

    /**
     * OFFLINE is the initial state and the one that every failure or disconnect returns to.
     */
    enum class AuthState {
        OFFLINE,
        READY,
        NEED_RESET_USER_DATA
    }
}
