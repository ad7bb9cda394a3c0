/*
 * Runs a sign-in screen by sending email/password sign-in, password reset and three social logins
 * to a sign-in interactor and a social login controller, and by drawing the interactor's auth
 * state on the attached fragment. All social logins share one listener, and a social success goes
 * through onSignInSuccess. Coroutine work passes its errors to a shared handler that shows them on
 * the view. The social controller is started in onCreate and reset in onDestroy.
 */
package com.lorremex.trading.modules.authorization.signin

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import app.cookies.ApiErrorException
import app.cookies.RequestException
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.data.types.SocialAuth
import com.lorremex.trading.presentation.FormSnackbarPresenter
import app.config.AuthConfigUseCase
import app.fragment.ktx.finishActivityAffinity
import app.profile2.AppLauncher
import reporting.ErrorReporter
import app.stories.scope.ScreenScope
import signin.ErrorWrapper
import signin.SignInInteractor
import app.auth.social.SocialAuthListener
import app.auth.social.SocialLoginController
import app.auth.twofactor3.TwoFactorAuthVerifier
import auth.password.InvalidEmailException

class SignInPresenter(
    coroutineScopeFactory: ScreenScope,
    private val signInInteractor: SignInInteractor,
    private val splashScreenRunner: AppLauncher,
    private val socialAuthController: SocialLoginController,
    private val authorizationAnalytics: AuthScreenAnalytics,
    private val twoFactorAuthVerifierUseCase: TwoFactorAuthVerifier,
    private val authConfigUseCase: AuthConfigUseCase
): FormSnackbarPresenter<SignInPresenter, SignInFragment>(coroutineScopeFactory) {

    /**
     * One listener serves all three social providers; onSocialAuth is deliberately a no-op here.
     */
    private val socialAuthListener = object : SocialAuthListener {

        override fun onSuccess() {
            onSignInSuccess()
        }

        override fun onError(error: String) {
            view?.showError(error)
        }

        override fun onSocialAuth(soNetworkType: String, socialAuth: SocialAuth) {
        }
    }

    /**
     * ApiErrorException and RequestException are both shown and reported, InvalidEmailException is
     * only shown as a one-item list, and any other throwable is rethrown wrapped in ErrorWrapper.
     * A null error list is shown as an empty list.
     */
    private val exceptionHandler = createLoadingExceptionHandler { throwable ->
        when (throwable) {
            is ApiErrorException -> {
                view?.showErrors(throwable.errors.orEmpty())
                ErrorReporter.report(ErrorWrapper(throwable))
            }
            is RequestException -> {
                view?.showThrowable(throwable)
                ErrorReporter.report(ErrorWrapper(throwable))
            }
            is InvalidEmailException -> {
                view?.showErrors(listOf(throwable.error))
            }
            else -> throw ErrorWrapper(throwable)
        }
    }

    fun loginWithFacebook(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        // Facebook logs in through a registry owner, while Line and Google use an activity
        // launcher. The provider is chosen by the string key.
        socialAuthController.loginWithRegistryOwner("facebook", activityResultRegistryOwner, socialAuthListener)
    }

    fun loginWithLine(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.loginWithActivity("line", activityLauncher, socialAuthListener)
    }

    fun loginWithGoogle(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.loginWithActivity("google", activityLauncher, socialAuthListener)
    }

    fun recoverPassword(email: String) {
        signInInteractor.sendPasswordReset(email)
    }

    fun handleActivityResult(data: Intent?) {
        socialAuthController.onActivityResult(data)
    }

    fun signIn(email: String, password: String) {
        signInInteractor.signIn(email, password)
    }

    /**
     * The launcher starts before the fragment finishes its activity affinity.
     */
    fun onSignInSuccess() {
        splashScreenRunner.launch()
        view?.finishActivityAffinity()
    }

    fun signInWithCredentials(email: String, password: String) {
        // An ApiErrorException from authenticate is caught below and never reaches exceptionHandler;
        // errors thrown by the verifier itself still do.
        launchAsync(exceptionHandler) {
            try {
                signInInteractor.authenticate(email, password)
                // A previously shown error is cleared only when authenticate returns without
                // throwing.
                view?.onDismissError()
            } catch (e: ApiErrorException) {
                // API errors may require a second factor, so the verifier decides what to do
                twoFactorAuthVerifierUseCase.onSignInError(e, email, password)
            }
        }
    }

    override fun onViewAttached(view: SignInFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        // This overload draws the interactor's current state right away, so the view has content
        // before the flow emits.
        view.renderState(signInInteractor.currentState)
    }

    override fun onViewAttached(view: SignInFragment) {
        super.onViewAttached(view)
        observeAuthState()
    }

    private fun observeAuthState() {
        // Collection runs in the presenter's scope. Emissions that arrive while no view is
        // attached are dropped by the safe call.
        launch {
            signInInteractor.authState
                .collect { state ->
                    view?.renderState(state)
                }
        }
    }

    override fun onViewStarted() {
        super.onViewStarted()
        // Logging waits until a view is attached, because openedFrom is read from the view.
        runWhenAttached {
            authorizationAnalytics.logLogInScreenShown(it.openedFrom)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        socialAuthController.launchAll()
        // The config refresh goes through the shared handler, so its API or request failures
        // appear on the view like sign-in errors.
        launchAsync(exceptionHandler) {
            authConfigUseCase.refresh()
        }
    }

    override fun onDestroy() {
        // The controller is reset before super.onDestroy, while the presenter is still alive.
        socialAuthController.reset()
        super.onDestroy()
    }
}
