/*
 * Keeps the latest two-factor status from the loader. refreshStatus writes it through a delegated
 * property backed by a shared flow, which observers read as statusFlow.
 */
package app.auth.twofactor

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import app.auth.twofactor3.TwoFactorAuthLoader
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.observableWithInitial
import com.lorremex.trading.data.types.authentification.TwoFactorAuthStatus
import kotlinx.coroutines.flow.Flow

class TwoFactorAuthRepository(
    private val twoFactorAuthLoader: TwoFactorAuthLoader
) {
    private val mutableStatus = createSharedFlowWithDefaultBuffer<TwoFactorAuthStatus?>()
    /**
     * Collectors see no null values and no consecutive repeats of an equal status.
     */
    val statusFlow: Flow<TwoFactorAuthStatus> = mutableStatus.filterNotNull().distinctUntilChanged()

    var twoFactorAuthStatus: TwoFactorAuthStatus? by mutableStatus.observableWithInitial(null)
        private set

    suspend fun refreshStatus() {
        // This is the only write path, since the setter is private. If load throws, no assignment
        // happens and the previous value stays.
        twoFactorAuthStatus = twoFactorAuthLoader.load()
    }
}
