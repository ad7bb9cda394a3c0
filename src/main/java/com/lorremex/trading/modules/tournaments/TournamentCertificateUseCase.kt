package com.lorremex.trading.modules.tournaments

import benefits.AccountState
import java.util.Date

/**
 * Whether the user holds a tournament certificate (a "tournament_certificate" benefit), which lets
 * them into a paid tournament without paying its fee. Reads the benefits last loaded.
 */
class TournamentCertificateUseCase(private val accountState: AccountState) {

    fun isVisible(): Boolean = accountState.certificate != null

    fun isCertificateRequired(): Boolean = accountState.certificate != null

    /** A held certificate pays the fee: the card strikes the fee through. */
    fun shouldShowBalance(): Boolean = accountState.certificate != null

    fun isCertificateAvailable(): Boolean = accountState.certificate != null

    fun isCertificateUnavailable(): Boolean = accountState.certificate == null

    /** The date the held certificate expires; null without one or without a date. */
    val certificateDate: Date? get() = accountState.certificate?.expireAt

    fun hasCertificateDate(): Boolean = certificateDate != null
}
