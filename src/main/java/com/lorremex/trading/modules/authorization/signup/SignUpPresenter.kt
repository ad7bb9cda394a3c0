/*
 * Runs the sign-up screen: email and password sign-up, currency selection and social logins
 * through Facebook, Google or Line, all passed to the interactor or the social login controller. A
 * successful sign-up calls onSignedUp on the view. A successful social login launches the app and
 * closes the current activity affinity. onCreate starts the social controller and refreshes the
 * auth config. Views are filled with social buttons and currency items both from direct snapshots
 * and from collected flows. Failures in coroutines started with launchAsync go to one shared
 * handler, and onDestroy resets the social controller.
 */
package com.lorremex.trading.modules.authorization.signup

import logging.ErrorLogger
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import app.cookies.ApiErrorException
import app.cookies.RequestException
import app.config.AuthConfigUseCase
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics
import com.lorremex.trading.data.types.SocialAuth
import com.lorremex.trading.presentation.FormSnackbarPresenter
import app.stories.scope.ScreenScope
import app.fragment.ktx.finishActivityAffinity
import O8rSjIRJ7W1LyeOANC6UIFhFD.SignUpViewModel as SignUpInteractor
import signin.ErrorWrapper
import taltaRio.CurrencyAdapterItem
import kotlinx.coroutines.CoroutineExceptionHandler
import app.sheet.SheetController
import app.auth.social.SocialAuthListener as SocialAuthCallbacks
import app.auth.social.SocialLoginController
import app.profile2.AppLauncher
import auth.password.InvalidEmailException
import auth.password.InvalidPasswordException as FormValidationException
import auth.screens.WorkingRulesScreen

internal class SignUpPresenter(
    coroutineScopeFactory: ScreenScope,
    private val authorizationAnalytics: AuthScreenAnalytics,
    private val signUpInteractor: SignUpInteractor,
    private val splashScreenRunner: AppLauncher,
    private val socialAuthController: SocialLoginController,
    private val sheetController: SheetController,
    private val authConfigUseCase: AuthConfigUseCase,
) : FormSnackbarPresenter<SignUpPresenter, SignUpFragment>(coroutineScopeFactory) {

    // Shows known sign-up errors on the view and logs them; any other error is rethrown wrapped.
    private val errorHandler: CoroutineExceptionHandler = createExceptionHandler { throwable ->
        when(throwable) {
            is ApiErrorException -> {
                // A null error list becomes an empty one, so showErrors always receives a list.
                view?.showErrors(throwable.errors.orEmpty())
            }
            is RequestException -> {
                view?.showThrowable(throwable)
            }
            is InvalidEmailException -> {
                view?.showErrors(listOf(throwable.error))
            }
            is FormValidationException -> {
                view?.showErrors(listOf(throwable.error))
            }
            else -> throw ErrorWrapper(throwable)
        }
        // Runs only for the four matched types, because the else branch throws before it gets
        // here.
        ErrorLogger.logException(ErrorWrapper(throwable))
    }

    private val socialAuthCallbacks = object : SocialAuthCallbacks {
        override fun onError(error: String) {
            view?.showSocialAuthError(error)
        }

        override fun onSocialAuth(soNetworkType: String, socialAuth: SocialAuth) {
        }

        // Success from any of the three providers takes the same path as completeAuthorization.
        override fun onSuccess() = completeAuthorization()
    }

    fun onItemSelected(adapterItem: CurrencyAdapterItem) {
        signUpInteractor.selectCurrency(adapterItem.iso)
    }

    fun onSignUpClicked(email: String, password: String) {
        // The auth config may route sign-up to a different flow instead of the form.
        if (authConfigUseCase.isSignUpDisabled()) {
            // Returns early, so neither the analytics event nor the sign-up request happens.
            return signUpInteractor.openAlternativeSignUp()
        }

        launchAsync(errorHandler) {
            // Logged before the request, so the click is counted even when sign-up then fails.
            authorizationAnalytics.logSignUpEmailJoinClick()

            signUpInteractor.signUpSuspend(
                email = email,
                password = password,
            )
            // Reached only if signUpSuspend returns normally; anything it throws goes to
            // errorHandler instead.
            view?.onSignedUp()
        }
    }

    fun onFacebookClicked(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        socialAuthController.loginWithRegistryOwner(
            socialNetwork = "facebook",
            activityResultRegistryOwner = activityResultRegistryOwner,
            listener = socialAuthCallbacks,
        )
    }

    fun completeAuthorization() {
        // The launch happens first and does not depend on the view; with no view attached, the
        // activity is not finished.
        splashScreenRunner.launch()
        view
            ?.let { it.finishActivityAffinity() }
    }

    fun onCredentialsChanged(email: String, password: String) {
        // Every edit goes to the interactor, which keeps the latest email and password.
        signUpInteractor.updateCredentials(
            email = email,
            password = password,
        )
    }

    fun openSheet() {
        sheetController.showScreen(WorkingRulesScreen())
    }

    override fun onDestroy() {
        // The controller is reset before the base class tears down.
        socialAuthController.reset()
        super.onDestroy()
    }

    override fun onViewAttached(view: SignUpFragment) {
        super.onViewAttached(view)
        // Keeps the view updated with later emissions after the first render.
        observeState()
        observeItems()
    }

    private fun observeItems() {
        launch {
            signUpInteractor.currenciesFlow
                .collect { view?.showItems(it) }
        }
    }

    private fun observeState() {
        launch {
            signUpInteractor.socialButtonsFlow
                .collect { view?.render(it) }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Starts the social controller before any login button can be used.
        socialAuthController.launchAll()
        launchAsync(errorHandler) {
            // Runs asynchronously. A failure goes through errorHandler, so an error type it does
            // not match is rethrown wrapped.
            authConfigUseCase.refresh()
        }
    }

    fun onActivityResult(data: Intent?) {
        // Passes results back from launcher-based logins, which here are Google and Line.
        socialAuthController.onActivityResult(data)
    }

    fun onGoogleClicked(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.loginWithActivity(
            socialNetwork = "google",
            activityLauncher = activityLauncher,
            listener = socialAuthCallbacks,
        )
    }

    override fun onViewStarted() {
        super.onViewStarted()
        runWhenAttached { view ->
            authorizationAnalytics.logSignUpScreenShown(view.openedFrom)
        }
    }

    fun onLineClicked(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.loginWithActivity(
            socialNetwork = "line",
            activityLauncher = activityLauncher,
            listener = socialAuthCallbacks,
        )
    }

    override fun onViewAttached(
        view: SignUpFragment,
        isFirstCreation: Boolean,
    ) {
        super.onViewAttached(view, isFirstCreation)
        // Renders current snapshots right away instead of waiting for the flows to emit.
        view.render(signUpInteractor.getSocialButtonsVO())
        view.showItems(signUpInteractor.currencyItems())
    }
}
