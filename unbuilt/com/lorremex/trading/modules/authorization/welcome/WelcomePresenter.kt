/*
 * Drives the welcome screen. When the view attaches, it shows the state from the use case, and its
 * launch methods start social sign-in for three providers through the shared controller, each
 * reporting to one listener. A successful sign-in hands the returned SocialAuth to the use case to
 * save it. A cancel clears the splash loading flag and the screen's loader, and an error is shown
 * on the view. The controller is restored in onCreate and released in onDestroy, so sign-in calls
 * belong between the two.
 */
package com.lorremex.trading.modules.authorization.welcome

import welcome.WelcomeUseCase
import splash.SplashScreenRunner
import socialauth.SocialAuthController
import socialauth.SocialAuthListener
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import com.lorremex.trading.data.types.SocialAuth
import com.lorremex.trading.presentation.Presenter
import com.lorremex.trading.utils.fragment.hideLoading

class WelcomePresenter(
    private val welcomeUseCase: WelcomeUseCase,
    private val splashScreenRunner: SplashScreenRunner,
    private val socialAuthController: SocialAuthController
) : Presenter<WelcomeFragment>() {

    /**
     * The same listener instance goes to every login call, so all providers share one way of
     * handling success, cancel and error.
     */
    private val authCallback = object : SocialAuthListener {
        override fun onSuccess(authInfo: SocialAuth) {
            completeSocialLogin(authInfo)
        }
        override fun onCancel() {
            splashScreenRunner.setLoading(false)
            view?.hideLoading()
        }
        override fun onError(error: String) {
            // When no fragment is attached, view is null and the error message is dropped.
            view?.showError(error)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        socialAuthController.restore()
    }

    override fun onViewAttached(view: WelcomeFragment, isFirstCreation: Boolean) {
        super.onViewAttached(view, isFirstCreation)
        view.showContent(welcomeUseCase.welcomeState())
    }

    override fun onDestroy() {
        socialAuthController.release()
        super.onDestroy()
    }

    fun launchFacebookSignIn(activityResultRegistryOwner: ActivityResultRegistryOwner) {
        // Facebook goes through loginWithOwner with a registry owner, while Google and Line are
        // started with an Intent launcher.
        socialAuthController.loginWithOwner("facebook", activityResultRegistryOwner, authCallback)
    }

    fun launchGoogleSignIn(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.login("google", activityLauncher, authCallback)
    }

    fun launchLineSignIn(activityLauncher: ActivityResultLauncher<Intent>) {
        socialAuthController.login("line", activityLauncher, authCallback)
    }

    fun handleSocialAuthResult(data: Intent?) {
        socialAuthController.handleResult(data)
    }

    fun retrySocialLogin() { completeSocialLogin(null) }

    fun onContinueClicked() { welcomeUseCase.continueToApp() }

    private fun completeSocialLogin(socialAuth: SocialAuth?) {
        welcomeUseCase.saveSocialAuth(socialAuth)
    }
}
