package com.lorremex.trading.modules.tournaments

import benefits.AccountState

/**
 * Whether the user holds a tournament certificate (a "tournament_certificate" benefit), which lets
 * them into a paid tournament without paying its fee. Reads the benefits last loaded.
 */
class TournamentCertificateUseCase(private val accountState: AccountState) {

    fun isVisible(): Boolean = accountState.certificate != null

    fun isCertificateRequired(): Boolean = accountState.certificate != null
}
