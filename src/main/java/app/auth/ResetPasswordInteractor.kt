package app.auth

import app.profile2.PasswordRemindUseCase
import auth.password.EmailValidator
import com.lorremex.trading.common.analitycs.AppAnalytics

class ResetPasswordInteractor(
    private val emailValidator: EmailValidator,
    private val appAnalytics: AppAnalytics,
    private val resetPasswordLoader: PasswordRemindUseCase,
) {

    suspend fun resetPassword(email: String) {
        emailValidator.validateEmail(email)
        resetPasswordLoader.remindPassword(email)
        // Tracked only after remindPassword returns; if it throws, no sent event is recorded.
        appAnalytics.trackAppPasswordReset()
    }
}
