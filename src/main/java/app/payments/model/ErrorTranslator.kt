/*
 * Turns an error key into a user-facing message. One key is chosen by payment availability, and
 * all others are looked up in ErrorCodeResources. Unknown keys are reported and shown unchanged.
 */
package app.payments.model

import com.lorremex.trading.R

import android.content.Context

import app.payments.config.PaymentAvailability
import reporting.ErrorReporter

class ErrorTranslator(
    private val context: Context,
    private val paymentsAvailabilityConfig: PaymentAvailability,
    private val errorMessagesProvider: ErrorCodeResources,
) {

    /**
     * For example, "not_found" returns the errorNotFound text, while an unlisted key such as "foo"
     * is reported through ErrorReporter and returned as "foo".
     */
    fun translate(key: String): String {
        val res = resolveResourceId(key) ?: run {
            ErrorReporter.report(MissingErrorTranslationException(key))
            return key
        }
        return context.getString(res)
    }

    private fun resolveResourceId(key: String): Int? {
        return when (key) {
            // The message for this key depends on whether payments are available
            "too_much_deals" -> {
                if (paymentsAvailabilityConfig.isPaymentAllowed()) {
                    R.string.errorTooMuchDeals
                } else {
                    R.string.errorOverlimitBlitzDeals
                }
            }
            else -> errorMessagesProvider.resourceIdFor(key)
        }
    }

    /**
     * Built only to carry the missing key into the report; it is never thrown.
     */
    private class MissingErrorTranslationException(key: String) : Exception("Missing error translation for key: $key")
}
