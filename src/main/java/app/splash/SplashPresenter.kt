/*
 * Drives the splash screen: ensurePlayServices calls initialize, which routes at once when the
 * core is ready. Otherwise it launches a collector on core.eventFlow and starts core loading along
 * with two profiler traces. Each ConnectionState event becomes either a progress step or an
 * InitializationState emitted on a shared flow, and the screen reads both through getProgressFlow
 * and getScreenStateFlow. Routing ends in TRADING when a token exists; otherwise the sockets stop,
 * the core goes offline, and NON_AUTH or AUTHORIZATION is emitted. loadingProgress, loadingJob,
 * both traces and the last CoreSession are mutable state shared by these handlers.
 */
package app.splash

import android.app.Activity
import failures.ErrorCode
import app.connection.state.ConnectionState
import app.connection.state.CoreSessionCoordinator
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observable
import app.prediction.nonauth.PredictionAvailability
import app.session.CoreSession
import maintenancestate.UpdateRequired
import maintenancestate.PredictionScreenState
import maintenancestate.Maintenance
import app.socket.SocketRunnerGroup
import app.stopwatch.ScreenTraces
import app.stopwatch.Stopwatch
import auth.keystore.AuthTokenProvider
import com.lorremex.trading.common.analitycs.AppAnalytics
import googleservices.help.GooglePlayServicesAvailabilityChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SplashPresenter(
    private val scope: CoroutineScope,
    private val core: CoreSessionCoordinator,
    private val profiler: ScreenTraces,
    private val appAnalytics: AppAnalytics,
    private val authTokenUseCase: AuthTokenProvider,
    private val socketRunnersUseCase: SocketRunnerGroup,
    private val googlePlayServicesHelper: GooglePlayServicesAvailabilityChecker,
    private val nonAuthPredictionAvailabilityUseCase: PredictionAvailability
) : SplashContract {

    companion object {
        // Each partial-load event advances the progress by 100 / PROGRESS_STEPS
        private const val PROGRESS_STEPS = 13
    }

    private val tradingStartTimeString = MutableStateFlow(0f)
    private val assetIconAlpha: Flow<Float> = tradingStartTimeString
    /**
     * loadingProgress is delegated through observable to the same MutableStateFlow that
     * getProgressFlow returns; assetIconAlpha is that flow typed as Flow, so the cast gets back
     * the mutable instance.
     */
    private var loadingProgress by observable(assetIconAlpha as MutableStateFlow<Float>)

    /**
     * A shared flow, unlike a state flow, does not merge equal values, so emitting the same state
     * twice reaches collectors twice.
     */
    private val screenState = createSharedFlowWithDefaultBuffer<InitializationState>()
    private val screenStateFlow: Flow<InitializationState> = screenState

    /**
     * Both traces are created in startAnimations; unauthTimer is stopped only on the authorization
     * route and secondaryAnimation only on the trading route.
     */
    private var unauthTimer: Stopwatch? = null
    private var secondaryAnimation: Stopwatch? = null

    /**
     * Holds the last session passed to onUpdateStateChanged for getCoreSession, and stays null
     * until such a call.
     */
    private var coreSession: CoreSession? = null

    private var loadingJob: Job? = null

    /**
     * Stops sockets and takes the core offline before emitting the unauthenticated state, then
     * ends the unauthorized splash trace.
     */
    private fun openAuthorizationFlow() {
        socketRunnersUseCase.stopAll()
        core.setOffline()
        setState(resolveInitialState())
        unauthTimer?.stop()
    }

    /**
     * The second trace's name depends on whether a token exists at the moment loading starts.
     */
    private fun startAnimations() {
        unauthTimer = profiler.getUnauthorizedSplashTrace()
        unauthTimer?.start()

        secondaryAnimation = if (authTokenUseCase.hasToken()) {
            profiler.getTrace("screen_authorized_splashscreen")
        } else {
            profiler.getTrace("screen_authorized_splashscreen_after_auth")
        }
        secondaryAnimation?.start()
    }

    private fun startLoading() {
        startAnimations()
        core.startCoreLoading()
    }

    private fun routeByToken() {
        if (authTokenUseCase.hasToken()) {
            openTradingFlow()
        } else {
            openAuthorizationFlow()
        }
    }

    private fun observeStateChanges() {
        loadingJob = scope.launch {
            core.eventFlow.collect {
                when (it) {
                    is ConnectionState.PartiallyLoaded -> advanceProgress()
                    is ConnectionState.Maintenance -> onUpdateStateChanged(it.state)
                    is ConnectionState.GooglePlayServicesCheckNeeded -> onGooglePlayServicesMissing()
                    is ConnectionState.InitComplete -> onInitComplete()
                    is ConnectionState.Failure -> onConnectionError(it.error, it.cause)
                    is ConnectionState.NetworkOffline -> onNeedReconnection()
                    is ConnectionState.Connecting -> onReconnecting()
                }
            }
        }
    }

    /**
     * tryEmit does not suspend, so handlers can call this outside a coroutine; its result is not
     * checked.
     */
    private fun setState(state: InitializationState) {
        screenState.tryEmit(state)
    }

    private fun resolveInitialState(): InitializationState {
        return if (nonAuthPredictionAvailabilityUseCase.isAvailable()) {
            InitializationState.NON_AUTH
        } else {
            InitializationState.AUTHORIZATION
        }
    }

    private fun openTradingFlow() {
        setState(InitializationState.TRADING)
        secondaryAnimation?.stop()
    }

    /**
     * When the core is not ready, the collector is launched before loading begins, so the handlers
     * are in place for the events that loading produces.
     */
    private fun initialize() {
        if (core.isReady()) {
            routeByToken()
        } else {
            observeStateChanges()
            startLoading()
        }
    }

    /**
     * Zero progress marks the first step of a run, so LOADING is emitted once per run, and again
     * after any reset. Each step adds 100 / 13, about 7.69, so thirteen PartiallyLoaded events
     * bring the value to about 100.
     */
    fun advanceProgress() {
        if (loadingProgress == 0f) {
            setState(InitializationState.LOADING)
        }
        loadingProgress += (100f / PROGRESS_STEPS)
    }

    fun resetProgress() {
        loadingProgress = 0f
    }

    fun completeProgress() {
        loadingProgress = 100f
    }

    /**
     * Called from inside the collector started by observeStateChanges, so cancelling loadingJob
     * last stops further events only after routing has been emitted.
     */
    fun onInitComplete() {
        completeProgress()
        routeByToken()
        loadingJob?.cancel()
    }

    /**
     * Resetting progress means the next PartiallyLoaded event emits LOADING again.
     */
    fun onConnectionError(error: ErrorCode, cause: Throwable) {
        resetProgress()
        setState(InitializationState.NEED_RECONNECTION)
        appAnalytics.trackAppLoadingFail(cause, error)
    }

    fun onNeedReconnection() {
        resetProgress()
        setState(InitializationState.NEED_RECONNECTION)
    }

    /**
     * The session is stored before branching, so getCoreSession returns it whichever state is
     * emitted.
     */
    fun onUpdateStateChanged(state: CoreSession) {
        coreSession = state
        // The first matching case wins. A PredictionScreenState whose strategy is null or not outdated, and any
        // other session type, fall through to BRAND_WARM_UP.
        when {
            state is UpdateRequired -> {
                setState(InitializationState.FORCE_UPDATE)
                return
            }
            state is Maintenance -> {
                setState(InitializationState.TRADING_HALT)
                return
            }
            state is PredictionScreenState -> {
                val strategy = state.strategy
                if (strategy != null && strategy.isOutdated()) {
                    setState(InitializationState.NEED_UPDATE)
                    return
                }
            }
        }

        setState(InitializationState.BRAND_WARM_UP)
    }

    /**
     * If the check finds services available, no state is emitted and the screen keeps its current
     * state.
     */
    fun onGooglePlayServicesMissing() {
        if (!googlePlayServicesHelper.isPlayServicesAvailable()) {
            setState(InitializationState.NEED_GOOGLE_PLAY_SERVICES_INSTALL)
        }
    }

    fun onReconnecting() {
        resetProgress()
        setState(InitializationState.RECONNECTING)
    }

    override fun getProgressFlow(): Flow<Float> {
        return assetIconAlpha
    }

    override fun getScreenStateFlow(): Flow<InitializationState> {
        return screenStateFlow
    }

    override fun getCoreSession(): CoreSession? {
        return coreSession
    }

    /**
     * Restarts core loading and both traces but does not call observeStateChanges, so it relies on
     * the collector started by initialize.
     */
    override fun reload() {
        appAnalytics.trackSplashScreenTryAgain()
        startLoading()
    }

    /**
     * Initialization proceeds when services are available or resolvable; otherwise only the error
     * dialog is shown and initialize is not called.
     */
    override fun ensurePlayServices(activity: Activity) {
        if (googlePlayServicesHelper.isAvailableOrResolvable()) {
            initialize()
        } else {
            googlePlayServicesHelper.showErrorDialog(activity)
        }
    }

}
