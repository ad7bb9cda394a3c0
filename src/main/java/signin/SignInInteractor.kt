package signin

import app.navigation.host.NavigationRouter
import app.profile2.PaymentsAvailabilityUseCase
import auth.password.EmailValidator
import auth.screens.ResetPasswordScreen
import com.lorremex.trading.data.types.SignInBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * Written because no file holds it: the sign-in screen's e-mail sign-in. [authenticate] checks the
 * e-mail, signs in at the backend through the app's sign-in use case (which keeps the session) and
 * then reports [SignInState.SIGNED_IN] in [authState]; its failures go to the caller. A forgotten
 * password leads to the password reset screen.
 */
class SignInInteractor(
    private val scope: CoroutineScope,
    private val authUseCase: PaymentsAvailabilityUseCase,
    private val fullscreenController: NavigationRouter,
    private val emailValidator: EmailValidator,
) {
    private val state = MutableStateFlow(SignInState.IDLE)

    val authState: StateFlow<SignInState> = state

    val currentState: SignInState
        get() = state.value

    /** Signs in with [twoFactorToken], the second factor's proof, where the backend asked for one. */
    suspend fun authenticate(email: String, password: String, twoFactorToken: String? = null) {
        emailValidator.validateEmail(email)
        authUseCase.logIn(SignInBody(email, password, twoFactorToken = twoFactorToken))
        state.value = SignInState.SIGNED_IN
    }

    /** Signs in with credentials handed on by another screen; a failure is only reported. */
    fun signIn(email: String, password: String) {
        scope.launch {
            runCatching { authenticate(email, password) }.onFailure { ErrorReporter.report(ErrorWrapper(it)) }
        }
    }

    /** Opens the password reset screen with the e-mail typed so far. */
    fun sendPasswordReset(email: String) {
        fullscreenController.openScreen(ResetPasswordScreen(email, "log_in"))
    }
}

/** Written with [SignInInteractor]: whether the screen's user has signed in. */
enum class SignInState { IDLE, SIGNED_IN }
