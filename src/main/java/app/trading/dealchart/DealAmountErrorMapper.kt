/*
 * Maps deal-amount limit errors to localized messages. The init block registers two formatters
 * with the base localizer, keyed by error code. Each formatter fills the error's message template
 * with the matching limit text.
 */
package app.trading.dealchart

import app.investment.ui.TradeLimitsFormatter
import app.payments.model.ErrorTranslator
import app.trading.ErrorLocalizer
import com.lorremex.trading.data.types.Error
import app.common.LocalizedError

internal class DealAmountErrorMapper(
    errorMessagesUseCase: ErrorTranslator,
    private val investmentsLimitsUseCase: TradeLimitsFormatter
) : ErrorLocalizer(errorMessagesUseCase) {

    init {
        registerFormatter("deal_amount_min", ::formatDealAmountMin)
        registerFormatter("deal_amount_max", ::formatDealAmountMax)
    }

    /**
     * A null errorMessage becomes an empty template, so the result is empty. Otherwise the limit
     * text fills the first placeholder: the template "Minimum is %s" with limit "10" gives
     * "Minimum is 10".
     */
    private fun formatDealAmountMin(error: Error): LocalizedError {
        val limits = investmentsLimitsUseCase.formatMinLimit()
        return LocalizedError(String.format(error.errorMessage.orEmpty(), limits))
    }

    private fun formatDealAmountMax(error: Error): LocalizedError {
        val limits = investmentsLimitsUseCase.formatMaxLimit()
        return LocalizedError(String.format(error.errorMessage.orEmpty(), limits))
    }
}
