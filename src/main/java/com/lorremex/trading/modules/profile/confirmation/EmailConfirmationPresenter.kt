/*
 * Backs the email confirmation screen: it supplies the email text and confirmation state, resends
 * the verification email in a coroutine, or swaps this screen for email editing on the account
 * tab. Analytics record open, close, resend and edit events.
 */
package com.lorremex.trading.modules.profile.confirmation

import com.lorremex.trading.R
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import android.content.Context
import android.os.Bundle
import app.navigation.TabNavigationController
import app.navigation.host.NavigationRouter
import app.profile.ProfileEditingInteractor
import app.profile.screens.ProfileEditingScreen
import app.stories.scope.ScreenScope
import com.lorremex.trading.common.analitycs.ProfileAnalytics
import com.lorremex.trading.presentation.AsyncPresenter
import reporting.ErrorReporter
import app.cookies.ApiErrorException
import app.cookies.RequestException

class EmailConfirmationPresenter(
  coroutineScopeFactory: ScreenScope,
  private val context: Context,
  private val profileAnalytics: ProfileAnalytics,
  private val profileEditingInteractor: ProfileEditingInteractor,
  private val fullscreenController: NavigationRouter,
  private val tabNavigationController: TabNavigationController
) : AsyncPresenter<EmailConfirmationFragment>(coroutineScopeFactory) {

    /**
     * A RequestException shows a generic error and an ApiErrorException shows its first server
     * message; any other exception is rethrown.
     */
    private val exceptionHandler = createExceptionHandler { e ->
        when (e) {
            is RequestException -> view?.showErrorRes(R.string.unknownErrorRes)

            is ApiErrorException -> view?.showErrorMessage(e.firstErrorMessage)

            else -> throw e
        }
        // Runs only for the two handled types, because the else branch throws before reaching this
        // line.
        ErrorReporter.report(e)
    }

    fun onResendEmailClicked() {
        profileAnalytics.trackResendClick()
        resendVerificationEmail()
    }

    fun onEditEmailClicked() {
        profileAnalytics.trackEditEmailClick()
        showEmailVerificationModal()
    }

    fun getEmailText(): String {
        val userEmail = profileEditingInteractor.createProfileEditingVO()?.email
        // If there is no profile data, userEmail is null and is still passed to the format string.
        return context.getString(R.string.emailTextRes, userEmail)
    }

    fun isEmailConfirmed(): Boolean {
        return profileEditingInteractor.isEmailConfirmationCooldownExpired()
    }

    private fun resendVerificationEmail() {
        launchAsync(exceptionHandler) {
            profileEditingInteractor.refreshAndSaveEmailConfirmationTime()
            // goBack runs only after the refresh succeeds; if the refresh throws, the handler runs
            // and the screen stays open.
            fullscreenController.goBack()
        }
    }

    private fun showEmailVerificationModal() {
        fullscreenController.goBack()
        val screen =  ProfileEditingScreen("email_verification_modal", "email")
        tabNavigationController.showScreen(screen,TabType.ACCOUNT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null bundle means first creation, so recreating the screen from saved state is not
        // counted as a second opening.
        if (savedInstanceState == null) {
            profileAnalytics.trackScreenOpened()
        }
    }

    override fun onDestroy() {
        profileAnalytics.trackScreenClosed()
        super.onDestroy()
    }
}
