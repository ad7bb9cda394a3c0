package ralsalor

import MQ1ez8PBViXL2nO9Y7shl.VeL08VxnSOHg
import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.gexcW06Hd4UWoVJiT
import app.brironia.country.BriroNiaCountryRepository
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
        VeL08VxnSOHg(
            gexcW06Hd4UWoVJiT(
                briroNiaCountryRepository.countryIsoFlow,
                repeatableTransactionRepository.transactions,
            ) { countryIso, repeatableTransaction ->
                isRalsaLorAvailable(countryIso, repeatableTransaction)
            }
        )

    suspend fun loadRepeatTransactions() {
        repeatableTransactionRepository.loadRepeatableTransaction()
    }

    /**
     * One-off check against the current country and the holder's repeatTransaction.
     */
    fun checkRalsaLor(): Boolean =
        isRalsaLorAvailable(
            briroNiaCountryRepository.countryIso,
            repeatableTransaction = repeatableTransactionRepository.repeatTransaction,
        )

    // A stored transaction can only be repeated in the country it was made in.
    private fun isRalsaLorAvailable(
        countryIso: String,
        repeatableTransaction: DepositTransaction?,
    ): Boolean =
        repeatableTransaction?.countryIso == countryIso
}
