/*
 * Runs the splash screen: when a view is bound, it starts coroutines that collect VPN status,
 * screen state, loading progress and splash visuals from injected sources and hand each value to
 * the view. It also dispatches the launching intent before checking Play Services. Screen states
 * map to view calls: TRADING opens the trading screen and closes the splash, while blocked states
 * build update dialog data from the current core session. Public methods let the view trigger
 * maintenance handling, a core reload and launch analytics.
 */
package com.lorremex.trading.modules.splash

import android.content.Context
import app.intent.dispatch.IntentDispatcher
import app.logo.LogoPair
import app.profile2.GooglePlayServicesReporter
import app.splash.SplashContract
import app.splash.InitializationState as State
import app.splash2.SplashViewModel
import app.stopwatch.AppStartupProfiler
import app.stories.scope.ScreenScope
import app.trading.TradingActivityLauncher
import app.update.UpdateController
import com.lorremex.trading.R
import app.vpn.VpnStatusRepository
import com.lorremex.trading.common.analitycs.AppAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import messages.Texts
import kotlin.math.roundToInt

class SplashScreenPresenter(
    coroutineScopeFactory: ScreenScope,
    private val context: Context,
    private val logoProvider: LogoPair,
    private val splashScreenUseCase: SplashViewModel,
    private val tradingLauncher: TradingActivityLauncher,
    private val intentHandlingUseCase: IntentDispatcher,
    private val coreInitializationUseCase: SplashContract,
    private val appAnalytics: AppAnalytics,
    private val maintenanceUseCase: UpdateController,
    private val googleServicesAnalytics: GooglePlayServicesReporter,
    private val vpnStatusRepository: VpnStatusRepository,
    private val appInitProfiler: AppStartupProfiler?
) : AsyncPresenter<SplashScreenActivity>(coroutineScopeFactory) {

    /**
     * roundToInt rounds to the nearest integer with ties going up, so 42.5 shows as 43 and 42.4 as
     * 42.
     */
    private fun updateProgress(progress: Float) {
        view?.setLoadingProgress(progress.roundToInt())
    }

    private fun setVpnStatusVisibility(isVisible: Boolean) {
        view?.setVpnStatusVisible(isVisible)
    }

    /**
     * TRADING_HALT and FORCE_UPDATE share one handler. The other branches call the view through a
     * null-safe call, so a state that arrives while no view is attached is dropped.
     */
    private fun setState(state: State) {
        when (state) {
            State.LOADING -> view?.showLoading()
            State.RECONNECTING -> view?.showReconnecting()
            State.NEED_RECONNECTION -> view?.showNeedReconnection()
            State.TRADING -> launchTrading()
            State.AUTHORIZATION -> view?.showAuthorization()
            State.NON_AUTH -> view?.showNonAuth()
            State.NEED_UPDATE -> view?.showNeedUpdate()
            State.TRADING_HALT,
            State.FORCE_UPDATE -> handleBlockedState()

            State.BRAND_WARM_UP -> view?.showBrandWarmUp()
            State.NEED_GOOGLE_PLAY_SERVICES_INSTALL -> {
                view?.showGooglePlayServicesInstall()
            }
        }
    }

    /**
     * Holds eight entries: seven string resources followed by an empty string.
     */
    private fun buildMessages(): Texts {
        val messages = listOf(
            context.getString(R.string.firstSplashMessage),
            context.getString(R.string.secondSplashMessage),
            context.getString(R.string.thirdSplashMessage),
            context.getString(R.string.fourthSplashMessage),
            context.getString(R.string.fifthSplashMessage),
            context.getString(R.string.sixthSplashMessage),
            context.getString(R.string.seventhSplashMessage),
            ""
        )
        return Texts(messages, 0)
    }

    private fun launchTrading() {
        // finish runs only after openTradingScreen returns. If the view is already gone, both
        // calls are skipped.
        launch {
            view?.let { view ->
                tradingLauncher.openTradingScreen(view)
                view.finish()
            }
        }
    }

    private fun handleBlockedState() {
        // When there is no core session, no dialog is shown.
        coreInitializationUseCase.getCoreSession()?.let { accountState ->
            maintenanceUseCase
                .toUpdateDialogData(accountState)
                .also { updateDialogData -> view?.showUpdate(updateDialogData) }
        }
    }

    override fun onViewAttached(view: SplashScreenActivity, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        view.setLogo(logoProvider.smallLogo)
        // On re-attachment this skips the Play Services report and the messages. The logo above is
        // set on every attach.
        if (isFirstCreation) {
            googleServicesAnalytics.report()
            view.showMessages(buildMessages())
        }
    }

    override fun bindView(view: SplashScreenActivity) {
        super.bindView(view)
        // The profiler is optional, and a null profiler means no mark is recorded.
        this.appInitProfiler?.markSplashShown()
        // Each collector has its own coroutine, so a flow that suspends or never completes does
        // not hold up the others.
        launch { vpnStatusRepository
            .observeVpnStatus()
            .collect(::setVpnStatusVisibility)
        }
        launch { coreInitializationUseCase.getScreenStateFlow().collect(::setState) }
        launch {
            coreInitializationUseCase.getProgressFlow().collect(::updateProgress)
        }
        launch { splashScreenUseCase.splashStateFlow.collect(view::renderSplashScreenVO) }
        // These calls run in order in one coroutine, so the Play Services check starts only after
        // intent dispatch returns.
        launch {
            intentHandlingUseCase.dispatch(view.intent)
            coreInitializationUseCase.ensurePlayServices(view)
        }
    }

    fun checkMaintenance() {
        // Does nothing when there is no core session.
        coreInitializationUseCase.getCoreSession()?.let(maintenanceUseCase::handleState)
    }

    /** The update dialog's action: the update or web version that the blocked state offers. */
    fun updateApp() = checkMaintenance()

    fun reloadCore() {
        coreInitializationUseCase.reload()
    }

    fun reportEvent() {
        appAnalytics.trackAppLaunch()
    }
}
