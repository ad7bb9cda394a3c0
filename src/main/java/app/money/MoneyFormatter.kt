/*
 * Converts integer amounts in minor units into money text by dividing by 100 and passing the
 * result to one of several currency formatters. Two formatters follow the repository's currency:
 * the flow below skips null and repeated values and pushes each unit into them, and init collects
 * it on the given scope. The tugrik formatters keep a fixed sign, and the tournament-account flag
 * chooses them.
 */
package app.money

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import accounts.AccountManager
import app.logo.CurrencyFormatter
import com.lorremex.trading.data.types.Currency
import controllers.BonusController
import currency.CurrencyManager as CurrencyRepository
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToLong

class MoneyFormatter(
    override val scope: CoroutineScope,
    currencyRepository: CurrencyRepository,
    private val accountTypeManager: AccountManager,
) : BonusController {

    private val plainFormat = CurrencyFormatter("")
    private val defaultFormat = CurrencyFormatter("", CurrencyFormatter.FractionDigits.WithFraction())
    private val tugrikFormat = CurrencyFormatter("₮")
    private val tugrikCodeFormat = CurrencyFormatter("₮", CurrencyFormatter.FractionDigits.WithFraction())

    /**
     * Flows are cold, so any other collector of this property runs the symbol update again for
     * each value it receives.
     */
    val currencies: Flow<Currency> = currencyRepository.currencyFlow.filterNotNull()
        .distinctUntilChanged()
        .onEach { currencySettings -> applyCurrencySymbol(currencySettings.unit) }

    init {
        // Must stay below currencies, because Kotlin initialises properties and init blocks in
        // declaration order.
        currencies.launchIn(scope)
    }

    private fun applyCurrencySymbol(symbol: String) {
        plainFormat.setCurrencySymbol(symbol)
        defaultFormat.setCurrencySymbol(symbol)
    }

    /**
     * Treats the value as hundredths, e.g. 12345 becomes 123.45.
     */
    private fun Long.toMajorUnits() = toDouble() / 100

    fun formatPlain(value: Long) = formatWithUnit(value, null)

    fun formatSigned(value: Long) = value.toMajorUnits().let(plainFormat::formatSigned)

    fun format(value: Long) = when {
        accountTypeManager.isTournamentAccount -> formatTugrikSymbol(value)
        else -> formatPlain(value)
    }

    /**
     * Throws NumberFormatException when the text is not a whole number, and uses the tugrik sign
     * whatever the account type.
     */
    fun formatParsed(value: String) = value.toLong().let(::formatTugrikSymbol)

    fun formatNoSymbol(value: Long): String = value.toMajorUnits().let(defaultFormat::formatPlain)

    fun formatWithAccountSymbol(value: Long) = when {
        accountTypeManager.isTournamentAccount -> formatTugrikCode(value)
        else -> formatNoSymbol(value)
    }

    fun formatWithUnit(value: Long, currencyUnit: String?): String {
        val amount = value.toMajorUnits()
        return when {
            // A fresh formatter per call, so repository symbol updates never touch it.
            currencyUnit != null -> CurrencyFormatter(currencyUnit).formatPlain(amount)
            else -> plainFormat.formatPlain(amount)
        }
    }

    fun formatTugrikCode(value: Long): String = value.toMajorUnits().let(tugrikCodeFormat::formatPlain)

    fun formatTugrikSymbol(value: Long): String = value.toMajorUnits().let(tugrikFormat::formatPlain)

    // Scales the amount by powers of 1000 and inserts a K/M/G/... suffix after the last digit
    private fun formatCompact(value: Double): String {
        // Counts thousand-steps: 123456.78 has log10 about 5.09, giving 1.
        val maxPower = (log10(value) / 3.0).toInt()
        val scaleFactor = 10.0
        // Divides by 1000^maxPower and rounds to one decimal, so 123456.78 becomes 123.5.
        val rounded = (value * scaleFactor / 1000.0.pow(maxPower)).roundToLong() / scaleFactor
        val formatted = StringBuilder(defaultFormat.formatPlain(rounded.toDouble()))
        var firstLetterIndex = formatted.lastIndex
        // Walks back to the last digit so the suffix goes before trailing non-digit text, stopping
        // at index 0.
        while (firstLetterIndex != 0) {
            if (formatted[firstLetterIndex].toString().toIntOrNull() != null) break
            firstLetterIndex--
        }
        // Moves past that digit; maxPower 1 picks 'K', 2 picks 'M'.
        firstLetterIndex++
        formatted.insert(firstLetterIndex, magnitudeSuffixes[maxPower - 1])
        return formatted.toString()
    }

    fun formatSmart(value: Long): String {
        require(value >= 0) { "Money value must be positive" }
        // 10_000_000 minor units is 100,000.00, so formatCompact gets maxPower of at least 1.
        return if (value >= 10_000_000) formatCompact(value.toMajorUnits())
        else formatNoSymbol(value)
    }

    companion object {
        const val maxDigits = 8
        private val magnitudeSuffixes = charArrayOf('K', 'M', 'G', 'T', 'P', 'E')

        /** An amount in minor units as plain money text, without a currency symbol (the cashback items' sample data). */
        fun mapBalance(value: Long): String = CurrencyFormatter("").formatPlain(value.toDouble() / 100)
    }
}
