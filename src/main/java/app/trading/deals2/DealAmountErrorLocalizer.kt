/*
 * Turns deal-amount validation errors into display text by putting the formatted trade limit into
 * the error's message template, and marks "duplicate_deal" errors as not displayable. At
 * construction the class registers one formatter with its base class for each of the two limit
 * error codes; isErrorDisplayable is a separate filter by code.
 */
package app.trading.deals2

import app.common.LocalizedError
import app.investment.ui.TradeLimitsFormatter
import app.payments.model.ErrorTranslator
import app.trading.ErrorLocalizer
import com.lorremex.trading.data.types.Error

internal class DealAmountErrorLocalizer(
    errorMessagesUseCase: ErrorTranslator,
    private val investmentsLimitsUseCase: TradeLimitsFormatter
) : ErrorLocalizer(errorMessagesUseCase) {

    init {
        registerFormatter("deal_amount_min", ::formatDealAmountMin)
        registerFormatter("deal_amount_max", ::formatDealAmountMax)
    }

    override fun isErrorDisplayable(error: Error): Boolean {
        return error.errorCode !in ignoredErrorValidations
    }

    private fun formatDealAmountMin(error: Error): LocalizedError {
        val formattedMinAmount = investmentsLimitsUseCase.formatMinLimit()
        // A null message becomes an empty template, so the limit has nowhere to go; for example, a
        // template "Minimum is %s" with a formatted limit "10" gives "Minimum is 10".
        val errorMessage = String.format(error.errorMessage.orEmpty(), formattedMinAmount)
        return LocalizedError(
            error = errorMessage
        )
    }

    private fun formatDealAmountMax(error: Error): LocalizedError {
        val formattedMaxAmount = investmentsLimitsUseCase.formatMaxLimit()
        return LocalizedError(
            error = String.format(error.errorMessage.orEmpty(), formattedMaxAmount)
        )
    }

    companion object {
        /**
         * Any error whose code is in this set makes isErrorDisplayable return false.
         */
        private val ignoredErrorValidations = setOf("duplicate_deal")
    }

}
