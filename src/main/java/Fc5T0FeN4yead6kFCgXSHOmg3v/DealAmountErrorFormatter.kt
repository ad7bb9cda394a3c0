/*
 * Localizes deal amount errors. The init block registers handlers for the minimum and maximum
 * error codes with the base localizer. Each handler fills the error's message template with the
 * matching formatted trade limit.
 */
package Fc5T0FeN4yead6kFCgXSHOmg3v

import com.lorremex.trading.data.types.Error
import app.common.LocalizedError
import app.payments.model.ErrorTranslator
import app.trading.ErrorLocalizer
import app.investment.ui.TradeLimitsFormatter

internal class DealAmountErrorFormatter(
    errorMessagesUseCase: ErrorTranslator,
    private val investmentsLimits: TradeLimitsFormatter
) : ErrorLocalizer(errorMessagesUseCase) {

    init {
        registerFormatter("deal_amount_min", ::formatDealAmountMin)
        registerFormatter("deal_amount_max", ::formatDealAmountMax)
    }

    private fun formatDealAmountMax(error: Error): LocalizedError {
        // A null message becomes an empty template, which formats to an empty message; otherwise
        // the placeholders take the formatted maximum limit.
        val message = error.errorMessage.orEmpty().format(investmentsLimits.formatMaxLimit())
        return LocalizedError(message)
    }

    private fun formatDealAmountMin(error: Error): LocalizedError {
        val message = error.errorMessage.orEmpty().format(investmentsLimits.formatMinLimit())
        return LocalizedError(message)
    }
}
