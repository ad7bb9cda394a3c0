/*
 * Turns error objects into LocalizedError results and passes them to callbacks. Every path goes
 * through dispatchError, which checks isErrorDisplayable and then calls localize. localize prefers
 * a formatter registered for the error code and otherwise translates the code through
 * ErrorTranslator.
 */
package app.trading

import app.common.LocalizedError
import app.payments.model.ErrorTranslator
import com.lorremex.trading.data.types.Error

internal open class ErrorLocalizer(private val errorMessagesUseCase: ErrorTranslator) {
    /**
     * Keyed by error code. Registering the same code again replaces the earlier formatter.
     */
    private val formatters = mutableMapOf<String, ErrorFormatter>()

    open fun isErrorDisplayable(error: Error): Boolean {
        return true
    }

    fun handleErrors(errors: List<Error>, onResult: (LocalizedError) -> Unit) {
        errors.forEach { dispatchError(it, onResult) }
    }

    fun getFirstErrorMessage(errors: List<Error>?): String? {
        var result: String? = null

        // Only the first error is localized. The result is null for a null or empty list, or when
        // that error is not displayable.
        errors?.firstOrNull()?.let {
            dispatchError(it) { localizedError ->
                result = localizedError.error
            }
        }

        return result
    }

    open fun localize(error: Error): LocalizedError {
        val formatter = formatters[error.errorCode]

        // A missing formatter falls through to the translator.
        formatter?.format(error)?.let {
            return it
        }

        return LocalizedError(
            errorMessagesUseCase.translate(error.errorCode)
        )
    }

    protected fun registerFormatter(validation: String, formatter: ErrorFormatter) {
        formatters[validation] = formatter
    }

    fun dispatchError(error: Error, onResult: (LocalizedError) -> Unit) {
        if (isErrorDisplayable(error)) {
            val result = localize(error)

            onResult.invoke(result)
        }
    }

    fun interface ErrorFormatter {
        fun format(error: Error): LocalizedError
    }
}
