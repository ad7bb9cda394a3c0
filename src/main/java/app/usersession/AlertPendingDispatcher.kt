/*
 * Each call to dispatch reads the session's pending-alert flag afresh and hands it to showAlert on
 * the screen model.
 */
package app.usersession

import app.twofactor.ScreenViewModel

class AlertPendingDispatcher(
    private val userSessionUseCase: UserSessionUseCase,
    private val twoFactorAuthCodesAlertUseCase: ScreenViewModel
) {

    fun dispatch() {
        twoFactorAuthCodesAlertUseCase.showAlert(userSessionUseCase.isAlertPending)
    }

}
