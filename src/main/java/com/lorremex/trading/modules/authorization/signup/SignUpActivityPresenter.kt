/*
 * Presenter typed to SignUpActivity that declares no members of its own.
 */
package com.lorremex.trading.modules.authorization.signup

import com.lorremex.trading.presentation.Presenter

class SignUpActivityPresenter : Presenter<SignUpActivity>()
