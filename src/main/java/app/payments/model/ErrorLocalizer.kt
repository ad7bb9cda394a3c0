/*
 * Replaces the message of an error with a localized string when its field and code pair appears in
 * a two-level table keyed first by errorField, then by errorCode. All other errors are returned
 * untouched, as is any error with a null field.
 */
package app.payments.model

import com.lorremex.trading.R

import android.content.Context

import com.lorremex.trading.data.types.Error

class ErrorLocalizer(private val context: Context) {

    /**
     * Errors are changed in place, so the Error objects in the input list also carry the new
     * message.
     */
    fun localizeErrors(errors: List<Error>): List<Error> {
        return errors.map { error ->
            val resourceId = findResourceId(error)
            resourceId?.let {
                val localizedMessage = context.getString(it)
                error.withLocalizedMessage(localizedMessage)
            } ?: error
        }
    }

    private fun findResourceId(error: Error): Int? {
        return error.errorField?.let { field ->
            errorIdsByField[field]?.get(error.errorCode)
        }
    }

    private fun Error.withLocalizedMessage(localizedMessage: String) = apply {
        errorMessage = localizedMessage
    }

    companion object {
        private val signInErrorIds = mapOf(
            "wrong_credentials" to R.string.errorWrongCredentials,
        )

        private val errorIdsByField: Map<String, Map<String, Int>> =
            mapOf(
                "sign_in" to signInErrorIds
            )
    }
}
