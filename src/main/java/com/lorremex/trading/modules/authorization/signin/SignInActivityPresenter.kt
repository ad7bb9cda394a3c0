/*
 * Presenter typed to SignInActivity that declares no members of its own.
 */
package com.lorremex.trading.modules.authorization.signin

import com.lorremex.trading.presentation.Presenter

class SignInActivityPresenter : Presenter<SignInActivity>()
