/*
 * Turns the manager's expirations into screen state, both as a flow and on demand, through the
 * same mapper. The current expiration is read from the manager each time a state is built, and the
 * index lookups search the manager's per-type lists for it.
 */
package app.expiration

import app.expiration.Expiration
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import expiration.ExpirationScreenVO as ExpirationScreenVo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ExpirationsStore internal constructor(
    private val expirationsManager: ExpirationsManager,
    private val expirationMapper: ExpirationMapper,
) {
    val stateFlow: Flow<ExpirationScreenVo> = expirationsManager.expirations
        .map { expirations -> mapToState(expirations) }

    fun select(expiration: Expiration) = expirationsManager.select(expiration)

    fun getTurboIndex(): Int = getIndex(OptionType.TURBO)

    fun getBinIndex(): Int = getIndex(OptionType.BIN)

    fun currentState(): ExpirationScreenVo = mapToState(expirationsManager.expirationsByType)

    private fun mapToState(
        expirations: Map<OptionType, List<Expiration>>
    ): ExpirationScreenVo = expirationMapper.toScreenState(expirations, expirationsManager.currentExpiration)

    private fun getIndex(type: OptionType): Int {
        val items = expirationsManager.expirationsByType.getValue(type)
        // Returns -1 when the current expiration is not in that type's list, as with a blitz one.
        // getValue throws if the type key is missing.
        return items.indexOfFirst { it == expirationsManager.currentExpiration }
    }
}
