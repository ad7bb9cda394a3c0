package app.account.di

import accounts.AccountManager
import app.core.functional.Provider
import app.cookies.TradingApiServices
import app.info.AppInfo
import app.navigation.host.NavigationRouter
import app.profile2.AppInfoMapper
import app.profile2.AuthRepository
import app.profile2.PaymentsAvailabilityUseCase
import app.profile2.PredictionScreenState
import app.profile2.ProfileRepository
import app.profile2.ProfileSync
import app.profile2.StatusUseCase
import app.session.SplashScreenRunner
import app.usersession.UserSessionPrefs
import app.usersession.UserSessionRepository
import app.usersession.UserSessionUseCase
import app.verification.ApiVerificationDataLoader
import app.verification.UserVerificationStatusManager
import app.verification.VerificationDocumentsViewModel
import app.verification.VerificationStatusObserver
import auth.keystore.AuthTokenStore
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase
import com.lorremex.trading.modules.profile.logout.LogoutPresenter
import kotlinx.coroutines.CoroutineScope
import tracking.RequestTracker
import websockets.WebSockets

/**
 * The account part's dependencies, each created once for the process: the sign-up and sign-in
 * use case (which saves the session token in [authTokenStore]), the session manager that signs
 * out, and the presenters of the account screens. The app's start builds it with its own
 * collaborators and installs it with [set]; the account screens ask it for their presenters.
 */
class AccountGraph(
    private val scope: CoroutineScope,
    private val authTokenStore: AuthTokenStore,
    private val navigationRouter: NavigationRouter,
    private val apiServices: () -> TradingApiServices,
    private val webSockets: () -> WebSockets,
    private val sessionCloser: () -> SplashScreenRunner,
    private val accountManager: () -> AccountManager,
    private val statusUseCase: () -> StatusUseCase,
    private val profileRepository: () -> ProfileRepository,
    private val appAnalytics: () -> AppAnalytics,
    private val clickStreamMetricUseCase: () -> ClickStreamMetricUseCase,
    private val appInfo: () -> AppInfo,
    private val requestTracker: () -> RequestTracker,
) {
    val loginAnalytics: LoginAnalytics by lazy { LoginAnalytics(appAnalytics()) }

    val userSessionUseCase: UserSessionUseCase by lazy {
        UserSessionUseCase(UserSessionRepository(UserSessionPrefs()))
    }

    val authRepository: AuthRepository by lazy {
        AuthRepository(apiServices(), AppInfoMapper(appInfo()), requestTracker())
    }

    val profileSync: ProfileSync by lazy {
        ProfileSync(authTokenStore, Provider { accountManager() }, statusUseCase(), userSessionUseCase)
    }

    /** Signs a user up or in against the backend and keeps the session it answers with. */
    val authUseCase: PaymentsAvailabilityUseCase by lazy {
        PaymentsAvailabilityUseCase(
            authRepository,
            profileSync,
            loginAnalytics,
            userSessionUseCase,
            clickStreamMetricUseCase(),
        )
    }

    /** The session manager (the first commit's SessionProfileSync): sign-out and session expiry. */
    val sessionProfileSync: PredictionScreenState by lazy {
        PredictionScreenState(
            webSockets(),
            scope,
            authTokenStore,
            Provider { apiServices() },
            profileRepository(),
            statusUseCase(),
            profileSync,
            Provider { sessionCloser() },
        )
    }

    val verificationDataLoader: ApiVerificationDataLoader by lazy { ApiVerificationDataLoader(apiServices()) }

    /** The user's verification request state, refreshed from the backend and pushed by the user channel. */
    val userVerificationStatusManager: UserVerificationStatusManager by lazy {
        UserVerificationStatusManager(verificationDataLoader, webSockets())
    }

    /** The user's verification documents and the document status pushes. */
    val verificationDocuments: VerificationDocumentsViewModel by lazy {
        VerificationDocumentsViewModel(verificationDataLoader, webSockets())
    }

    /** Reloads the profile once the identity documents become verified. */
    val verificationStatusObserver: VerificationStatusObserver by lazy {
        VerificationStatusObserver(scope, sessionProfileSync, verificationDocuments)
    }

    internal fun logoutPresenter(): LogoutPresenter =
        LogoutPresenter(scope, sessionProfileSync, navigationRouter, loginAnalytics)

    companion object {
        @Volatile
        private var instance: AccountGraph? = null

        /** The process-wide graph; the app's start must have installed it with [set]. */
        fun get(): AccountGraph =
            checkNotNull(instance) { "AccountGraph is not set: the app's start must call AccountGraph.set" }

        /** Installs the graph, as the app's start does when it builds its own dependencies. */
        fun set(graph: AccountGraph) {
            instance = graph
        }
    }
}
