/*
 * Maps payment failure codes to the title and message string resources shown to the user, with a
 * generic unknown-error pair for any code it does not recognise.
 */
package app.payment

import com.lorremex.trading.R

class PaymentErrorMapper {
    /**
     * This shared fallback is returned for null, unknown or differently cased codes, so callers
     * always get a pair they can display.
     */
    private val defaultError = ErrorInfo(
        title = R.string.unknownErrorTitle,
        message = R.string.unknownErrorMessage
    )

    /**
     * Keys must match the incoming code strings exactly because the lookup is case-sensitive. For
     * example, "Timeout" falls through to the default. Adding a code needs both its title and
     * message resources to exist in R.
     */
    private val resultsByCode: Map<String, ErrorInfo> = mapOf(
        "not_enough_money" to ErrorInfo(
            title = R.string.notEnoughMoneyTitle,
            message = R.string.notEnoughMoneyMessage
        ),
        "bad_data" to ErrorInfo(
            title = R.string.badDataTitle,
            message = R.string.badDataMessage
        ),
        "bad_otp" to ErrorInfo(
            title = R.string.badOtpTitle,
            message = R.string.badOtpMessage
        ),
        "3d_failed" to ErrorInfo(
            title = R.string.threeDFailedTitle,
            message = R.string.threeDFailedMessage
        ),
        "not_valid_data" to ErrorInfo(
            title = R.string.notValidDataTitle,
            message = R.string.notValidDataMessage
        ),
        "bank_decline" to ErrorInfo(
            title = R.string.bankDeclineTitle,
            message = R.string.bankDeclineMessage
        ),
        "provider_decline" to ErrorInfo(
            title = R.string.providerDeclineTitle,
            message = R.string.providerDeclineMessage
        ),
        "forbidden_country" to ErrorInfo(
            title = R.string.forbiddenCountryTitle,
            message = R.string.forbiddenCountryMessage
        ),
        "general_decline" to ErrorInfo(
            title = R.string.generalDeclineTitle,
            message = R.string.generalDeclineMessage
        ),
        "payment_canceled" to ErrorInfo(
            title = R.string.paymentCanceledTitle,
            message = R.string.paymentCanceledMessage
        ),
        "method_settings" to ErrorInfo(
            title = R.string.methodSettingsTitle,
            message = R.string.methodSettingsMessage
        ),
        "timeout" to ErrorInfo(
            title = R.string.timeoutTitle,
            message = R.string.timeoutMessage
        ),
        "method_maintenance" to ErrorInfo(
            title = R.string.methodMaintenanceTitle,
            message = R.string.methodMaintenanceMessage
        ),
        "general_tech_fail" to ErrorInfo(
            title = R.string.generalTechFailTitle,
            message = R.string.generalTechFailMessage
        )
    )

    /**
     * A null code can be passed straight in: the lookup finds no matching key and the elvis
     * returns defaultError. For example, errorFor("bank_decline") gives the bank-decline pair,
     * while errorFor("xyz") gives the unknown-error pair.
     */
    fun errorFor(code: String?): ErrorInfo =
        resultsByCode[code] ?: defaultError
}
