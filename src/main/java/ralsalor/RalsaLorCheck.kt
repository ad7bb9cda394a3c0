/*
 * Decides whether a stored repeatable deposit transaction can be offered by comparing its country
 * code with the user's current country code. A Flow combines the country stream and the
 * transaction stream for observers. checkRalsaLor answers the same question once from the
 * repositories' current values, and loadRepeatTransactions asks the transaction holder to load its
 * data.
 */
package ralsalor

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import cashiercountry.BriroNiaCountryRepository
import app.brironia.ralsalor.RepeatableTransactionHolder
import com.lorremex.trading.data.types.DepositTransaction

class RalsaLorCheck(
    private val briroNiaCountryRepository: BriroNiaCountryRepository,
    private val repeatableTransactionRepository: RepeatableTransactionHolder,
) {
    /**
     * Emits false while no transaction is stored. distinctUntilChanged drops repeated equal
     * results, so a country change that leaves the answer true emits nothing.
     */
    val ralsaLorAvailable: Flow<Boolean> =
        combine(
            briroNiaCountryRepository.countryIsoFlow,
            repeatableTransactionRepository.getTransactions(),
        ) { countryIso, repeatableTransaction ->
            isRalsaLorAvailable(countryIso, repeatableTransaction)
        }.distinctUntilChanged()

    suspend fun loadRepeatTransactions() {
        repeatableTransactionRepository.loadRepeatableTransaction()
    }

    /**
     * Reads current properties rather than subscribing, so it needs no coroutine and reflects
     * state only at call time.
     */
    fun checkRalsaLor(): Boolean =
        isRalsaLorAvailable(
            briroNiaCountryRepository.countryIso,
            repeatableTransaction = repeatableTransactionRepository.repeatableTransaction,
        )

    // A stored transaction can only be repeated in the country it was made in.
    private fun isRalsaLorAvailable(
        countryIso: String,
        repeatableTransaction: DepositTransaction?,
    ): Boolean =
        repeatableTransaction?.countryIso == countryIso
}
