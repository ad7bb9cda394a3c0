/*
 * Turns a ValidationError into display text chosen by its name, filling the limit into string
 * resources that are read once at construction; a minAmount limit is multiplied by 100 before
 * money formatting, so a limit of 5 is passed to formatPrimary as 500.
 */
package app.additionalinfo

import android.content.Context
import Formatters.Formatters
import com.lorremex.trading.R
import form.validation.ValidationError

class ErrorMessageResolver(
    context: Context,
    private val cashierMoneyFormatter: Formatters
) {

    private val requiredMessage: String = context.getString(R.string.field_required)
    private val minLengthMessage: String = context.getString(R.string.field_min_length)
    private val minAmountMessage: String = context.getString(R.string.field_min_amount)

    /**
     * Any unknown name falls back to the required message, the same as "required".
     */
    fun resolve(
        error: ValidationError
    ): String = when (error.name) {
        "minLength" -> String.format(minLengthMessage, error.limit)
        "minAmount" -> String.format(
            minAmountMessage,
            cashierMoneyFormatter.formatPrimary(error.limit * 100)
        )

        "required" -> requiredMessage
        else -> requiredMessage
    }
}
