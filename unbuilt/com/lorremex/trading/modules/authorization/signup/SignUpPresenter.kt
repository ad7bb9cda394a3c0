package com.lorremex.trading.modules.authorization.signup

import logging.ErrorLogger
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import api.ApiError
import api.ApiFailureException
import authconfig.AuthConfigUseCase
import bottomsheet.InfoSheet
import com.lorremex.trading.common.analitycs.AuthorizationAnalytics
import com.lorremex.trading.data.types.SocialAuth
import com.lorremex.trading.presentation.FormSnackbarPresenter
import coroutines.CoroutineScopeFactory
import fragments.closeScreen
import interactor.SignUpInteractor
import interactor.UnexpectedErrorException
import items.SignUpOptionItem
import kotlinx.coroutines.CoroutineExceptionHandler
import app.sheet.SheetController
import socialauth.SocialAuthCallbacks
import socialauth.SocialAuthController
import splash.SplashScreenRunner
import validation.FieldValidationException
import validation.FormValidationException

class SignUpPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val authorizationAnalytics: AuthorizationAnalytics,
    private val signUpInteractor: SignUpInteractor,
    private val splashScreenRunner: SplashScreenRunner,
    private val socialAuthController: SocialAuthController,
    private val sheetController: SheetController,
    private val authConfigUseCase: AuthConfigUseCase,
) : FormSnackbarPresenter<SignUpPresenter, SignUpFragment>(coroutineScopeFactory) {

    // Shows known sign-up errors on the view and logs them; any other error is rethrown wrapped.
    private val errorHandler: CoroutineExceptionHandler = createExceptionHandler { throwable ->
        when(throwable) {
            is ApiError -> {
                // A null error list is shown as an empty list, so showErrors is still called.
                attachedView()?.showErrors(throwable.errors().orEmpty())
            }
            is ApiFailureException -> {
                attachedView()?.showError(throwable)
            }
            is FieldValidationException -> {
                attachedView()?.showErrors(listOf(throwable.error()))
            }
            is FormValidationException -> {
                attachedView()?.showErrors(listOf(throwable.error()))
            }
            else -> throw UnexpectedErrorException(throwable)
        }
        // Reached only for the four handled error types; the else branch throws before this line,
        // so other errors are not logged here.
        ErrorLogger.log(UnexpectedErrorException(throwable))
    }

    private val socialAuthCallbacks = object : SocialAuthCallbacks {
        override fun onError(error: String) {
            attachedView()?.showSocialAuthError(error)
        }

        override fun onSocialAuth(soNetworkType: String, socialAuth: SocialAuth) {
        }

        // Social sign-in ends the same way as any completed authorization: the splash runs, then
        // the screen closes.
        override fun onAuthorized() = completeAuthorization()
    }

    fun onItemSelected(adapterItem: SignUpOptionItem) {
        signUpInteractor.selectItem(adapterItem.key())
    }

    fun onSignUpClicked(email: String, password: String) {
        // The auth config may route sign-up to a different flow instead of the form.
        if (authConfigUseCase.isAlternativeSignUp()) {
            // Returns before the click is tracked, so the alternative flow records no sign-up
            // click.
            return signUpInteractor.openAlternativeSignUp()
        }

        launchWithHandler(
            exceptionHandler = errorHandler,
        ) {
            // Tracked before the request, so the click is counted even when sign-up then fails.
            authorizationAnalytics.trackSignUpClicked()

            signUpInteractor.signUp(
                email = email,
                password = password,
            )
            // Reached only if signUp returns without throwing; failures go to errorHandler and
            // skip this call.
            attachedView()?.onSignedUp()
        }
    }

    fun onFacebookClicked(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        // Facebook goes through the registry owner, while Google and LINE use an activity
        // launcher.
        socialAuthController.authorizeWithRegistryOwner(
            socialNetworkType = "facebook",
            activityResultRegistryOwner = activityResultRegistryOwner,
            callbacks = socialAuthCallbacks,
        )
    }

    fun completeAuthorization() {
        // The splash runs even when no view is attached; only closing the screen needs a view.
        splashScreenRunner.run()
        attachedView()
            ?.let { closeScreen(it) }
    }

    fun onCredentialsChanged(email: String, password: String) {
        signUpInteractor.updateCredentials(
            email = email,
            password = password,
        )
    }

    fun openSheet() {
        sheetController.show(InfoSheet())
    }

    override fun onDestroy() {
        // Released before the parent teardown, pairing with initialize in onCreate.
        socialAuthController.release()
        super.onDestroy()
    }

    override fun onAttachView(view: SignUpFragment) {
        super.onAttachView(view)
        observeState()
        observeItems()
    }

    private fun observeItems() {
        launch {
            signUpInteractor.itemsFlow()
                .collect { attachedView()?.showItems(it) }
        }
    }

    private fun observeState() {
        launch {
            signUpInteractor.stateFlow()
                .collect { attachedView()?.render(it) }
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)

        // Initialized here, so the controller is ready before any social sign-in click; config
        // load failures go to errorHandler.
        socialAuthController.initialize()
        launchWithHandler(exceptionHandler = errorHandler) {
            authConfigUseCase.load()
        }
    }

    fun onActivityResult(data: Intent?) {
        socialAuthController.handleActivityResult(data)
    }

    fun onGoogleClicked(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.authorizeWithLauncher(
            socialNetworkType = "google",
            activityLauncher = activityLauncher,
            callbacks = socialAuthCallbacks,
        )
    }

    override fun onStart() {
        super.onStart()
        runWhenAttached { view ->
            authorizationAnalytics.trackScreenShown(view.locked)
        }
    }

    fun onLineClicked(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.authorizeWithLauncher(
            socialNetworkType = "line",
            activityLauncher = activityLauncher,
            callbacks = socialAuthCallbacks,
        )
    }

    override fun onViewCreated(
        view: SignUpFragment,
        isFirstCreation: Boolean,
    ) {
        super.onViewCreated(view, isFirstCreation)
        // Gives the new view the current state and items right away, without waiting for the flows
        // to emit.
        view.render(signUpInteractor.currentState())
        view.showItems(signUpInteractor.currentItems())
    }
}
