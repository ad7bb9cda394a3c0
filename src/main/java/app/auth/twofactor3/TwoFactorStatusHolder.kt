/*
 * Exposes the repository's two-factor status both as a flow and as a current snapshot.
 */
package app.auth.twofactor3

import app.auth.twofactor.TwoFactorAuthRepository
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import kotlinx.coroutines.flow.Flow

class TwoFactorStatusHolder(
    private val twoFactorAuthStatusRepository: TwoFactorAuthRepository
) {

    fun observeStatus(): Flow<TwoFactorAuthStatus?> = twoFactorAuthStatusRepository.statusFlow

    /**
     * The result is nullable, so callers must handle a missing status.
     */
    fun getStatus(): TwoFactorAuthStatus? = twoFactorAuthStatusRepository.twoFactorAuthStatus
}
