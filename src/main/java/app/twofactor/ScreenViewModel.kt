package app.twofactor

import app.auth.twofactor.TwoFactorAuthRepository
import app.auth.twofactor.TwoFactorAuthViewModel.TwoFactorAuthErrorHandler
import app.auth.twofactor3.TwoFactorEnabledChecker
import app.navigation.host.NavigationRouter
import app.profile.screens.TwoFactorAuthCodesAlertScreen
import com.lorremex.trading.data.types.authentification.isCriticalRemainCodesCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Written because no file holds it: the two-factor codes alert's use case (the first commit's DI
 * builds it as TwoFactorAuthCodesAlertUseCase from these four). While an alert is pending after a
 * sign-in and two-factor sign-in is offered, it loads the user's two-factor state and opens the
 * alert where few backup codes are left (the settings' critical count: a guess); once for each
 * pending alert.
 */
class ScreenViewModel(
    private val scope: CoroutineScope,
    private val fullscreenController: NavigationRouter,
    private val twoFactorAuthAvailabilityConfig: TwoFactorEnabledChecker,
    private val twoFactorAuthStatusRepository: TwoFactorAuthRepository,
) {
    private var isAlertHandled = false

    fun showAlert(isAlertPending: Boolean) {
        if (!isAlertPending) isAlertHandled = false
        if (!isAlertPending || isAlertHandled || !twoFactorAuthAvailabilityConfig.isTwoFactorRequired()) return
        isAlertHandled = true
        scope.launch(TwoFactorAuthErrorHandler()) {
            twoFactorAuthStatusRepository.refreshStatus()
            if (twoFactorAuthStatusRepository.twoFactorAuthStatus?.isCriticalRemainCodesCount() == true) {
                fullscreenController.openScreen(TwoFactorAuthCodesAlertScreen())
            }
        }
    }
}
