/*
 * Holds the two-factor screen's state and routes code submissions. The view state is built from
 * the mapper on construction and again on each setAuthMode call, and is exposed as uiState.
 * Submissions go to the sign-in or the social use case, chosen by credential type.
 */
package twofactorauth

import kotlinx.coroutines.flow.StateFlow

import app.auth.twofactor3.SignInTwoFactorAuthUseCase
import app.auth.twofactor3.SocialAuthTwoFactorAuthUseCase
import app.flow2.observable

import auth.AuthCredentials
import auth.LoginCredentials
import auth.SocialCredentials

import kotlinx.coroutines.flow.MutableStateFlow

class TwoFactorAuthViewModel(
    private val signInTwoFactorAuthUseCase: SignInTwoFactorAuthUseCase,
    private val socialAuthTwoFactorAuthUseCase: SocialAuthTwoFactorAuthUseCase,
    private val twoFactorAuthMapper: TwoFactorAuthMapper,
    private val twoFactorAuthHelpCenterUseCase: TwoFactorAuthHelpCenterUseCase
) {

    // Must be set before the initial view state is built
    var authMode: TwoFactorAuthMode = TwoFactorAuthMode.AUTH_CODE
        private set

    private fun currentViewState() = twoFactorAuthMapper.createViewState(
        authMode,
        twoFactorAuthHelpCenterUseCase.isHelpButtonVisible()
    )

    /**
     * Kotlin runs initializers top to bottom, so authMode must stay declared above this line, or
     * currentViewState would read it before it is set; the first state therefore uses AUTH_CODE.
     */
    private val mutableState = MutableStateFlow(currentViewState())

    val uiState: StateFlow<TwoFactorAuthVO> = mutableState


    /**
     * Setting this goes through a delegate built on mutableState, the same flow uiState exposes.
     */
    var twoFactorAuthVO: TwoFactorAuthVO by observable(mutableState)
        private set


    private fun updateTwoFactorAuthVO(vo: TwoFactorAuthVO) {
        twoFactorAuthVO = vo
    }

    suspend fun submitAuthCode(credentials: AuthCredentials, authCode: String) {
        // Exhaustive when expression: a new AuthCredentials subtype will not compile until it gets a
        // branch here. Failures from the use cases reach the caller.
        return when(credentials){
            is LoginCredentials -> signInTwoFactorAuthUseCase.submitCode(credentials, authCode)
            is SocialCredentials -> socialAuthTwoFactorAuthUseCase.submitAuthCode(credentials, authCode)
        }
    }

    suspend fun submitBackupCode(credentials: AuthCredentials, backupCode: String) {
        return when(credentials){
            is LoginCredentials -> signInTwoFactorAuthUseCase.submitBackupCode(credentials, backupCode)
            is SocialCredentials -> socialAuthTwoFactorAuthUseCase.submitBackupCode(credentials, backupCode)
        }
    }

    /**
     * Rebuilds the whole view state, including both styled texts, on every call, even if the mode
     * is unchanged.
     */
    fun setAuthMode(twoFactorAuthMode: TwoFactorAuthMode) {
        authMode = twoFactorAuthMode
        updateTwoFactorAuthVO(currentViewState())
    }

    fun openHelpCenter() {
        twoFactorAuthHelpCenterUseCase.openHelpCenter()
    }
}
