/*
 * Holds cashback lists and cashback percentages in state flows that callers can observe, and loads
 * percentages through a stored cache with an expiry. The two public properties are backed by those
 * flows, so the refresh methods change what the flows hold. Percentages come from the current
 * value, else an unexpired stored copy, else the loader, which stores the fresh value.
 */
package app.cashback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.locales.LocalesCachePolicy.ExpirationValidator
import com.lorremex.trading.data.types.cashback.Cashback
import com.lorremex.trading.data.types.cashback.CashbackPercentages

class AppAnalytics(
    private val cashbackLoader: CashbackRepository3,
    private val cashbackStorage: CashbackRepository,
    private val expirationValidator: ExpirationValidator
) {

    /**
     * Null until refreshCashbacks first assigns a list.
     */
    private val cashbacksState = MutableStateFlow<List<Cashback>?>(null)
    val cashbacksFlow: Flow<List<Cashback>?> = cashbacksState

    var cashbacks: List<Cashback>? by app.flow2.observable<List<Cashback>?>(cashbacksState)
        private set

    private val percentagesState = MutableStateFlow<CashbackPercentages?>(null)
    val percentagesFlow: Flow<CashbackPercentages?> = percentagesState

    var cashbackPercentages: CashbackPercentages? by app.flow2.observable<CashbackPercentages?>(percentagesState)
        private set

    /**
     * Set false only by invalidate; nothing here resets it or reads it besides isValid.
     */
    private var valid = true

    fun isValid() = valid

    private suspend fun fetchValidPercentages(): CashbackPercentages? {
        val cashbackPercentages = cashbackStorage.loadCashbackPercentages()

        // An expired stored entry counts as absent, so refreshPercentages falls through to
        // fetchPercentages.
        return cashbackPercentages
            ?.takeIf { !expirationValidator.isExpired(it) }
            ?.cashbackPercentages
    }

    private suspend fun fetchPercentages(): CashbackPercentages {
        val cashbackPercentages = cashbackLoader.getCashbackPercentages()
        // Stores the fresh value with an expiry so later calls can reuse it.
        cashbackStorage.saveCashbackPercentages(
            ExpiringCashbackPercentages(
                cashbackPercentages,
                expirationValidator.expiresAtNow()
            )
        )
        return cashbackPercentages
    }

    suspend fun refreshCashbacks() {
        cashbacks = cashbackLoader.getCashbacks()

    }

    fun invalidate() {
        valid = false
    }

    // Current value first, then a stored one that has not expired, else load and store a fresh one.
    suspend fun refreshPercentages() {
        // Once non-null, the value is not reloaded by this method, even after the stored copy
        // expires.
        cashbackPercentages = this.cashbackPercentages ?: this.fetchValidPercentages() ?: this.fetchPercentages()
    }

    suspend fun removeCashback(guid: String) {
        // Only calls the loader; cashbacks keeps the old list until refreshCashbacks runs again.
        cashbackLoader.deleteCashback(guid)
    }
}
