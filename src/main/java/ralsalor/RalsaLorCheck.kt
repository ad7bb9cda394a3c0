package ralsalor

import kotlinx.coroutines.flow.distinctUntilChanged as VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import kotlinx.coroutines.flow.combine as gexcW06Hd4UWoVJiT
import cashiercountry.BriroNiaCountryRepository
import app.brironia.ralsalor.RepeatableTransactionHolder
import com.lorremex.trading.data.types.DepositTransaction

class RalsaLorCheck(
    private val briroNiaCountryRepository: BriroNiaCountryRepository,
    private val repeatableTransactionRepository: RepeatableTransactionHolder,
) {
    /**
     * Recomputed whenever the country or the repeatable transactions change.
     */
    val ralsaLorAvailable: g5E0V083wXFXqSx18Mpt<Boolean> =
        gexcW06Hd4UWoVJiT(
            briroNiaCountryRepository.countryIsoFlow,
            repeatableTransactionRepository.getTransactions(),
        ) { countryIso, repeatableTransaction ->
            isRalsaLorAvailable(countryIso, repeatableTransaction)
        }.VeL08VxnSOHg()

    suspend fun loadRepeatTransactions() {
        repeatableTransactionRepository.loadRepeatableTransaction()
    }

    /**
     * One-off check against the current country and the holder's repeatTransaction.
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
