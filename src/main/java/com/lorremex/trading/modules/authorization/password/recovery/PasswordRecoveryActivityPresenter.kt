/*
 * Presenter typed to PasswordRecoveryActivity that declares no members of its own.
 */
package com.lorremex.trading.modules.authorization.password.recovery

import com.lorremex.trading.presentation.Presenter

class PasswordRecoveryActivityPresenter : Presenter<PasswordRecoveryActivity>()
