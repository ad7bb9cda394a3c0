package app.payment

import com.lorremex.trading.R.string as ResourceIds

/**
 * Maps payment result codes to title and message resources, falling back to the unknown-error
 * pair.
 */
class PaymentErrorMapper {
    private val defaultError = ErrorInfo(
        title = ResourceIds.unknownErrorTitle,
        message = ResourceIds.unknownErrorMessage
    )

    /**
     * Keys must match incoming codes exactly, case included. A code not listed here shows the
     * unknown-error text, so a new code needs an entry to get its own message.
     */
    private val resultsByCode: Map<String, ErrorInfo> = mapOf(
        "not_enough_money" to ErrorInfo(
            title = ResourceIds.notEnoughMoneyTitle,
            message = ResourceIds.notEnoughMoneyMessage
        ),
        "bad_data" to ErrorInfo(
            title = ResourceIds.badDataTitle,
            message = ResourceIds.badDataMessage
        ),
        "bad_otp" to ErrorInfo(
            title = ResourceIds.badOtpTitle,
            message = ResourceIds.badOtpMessage
        ),
        "3d_failed" to ErrorInfo(
            title = ResourceIds.threeDFailedTitle,
            message = ResourceIds.threeDFailedMessage
        ),
        "not_valid_data" to ErrorInfo(
            title = ResourceIds.notValidDataTitle,
            message = ResourceIds.notValidDataMessage
        ),
        "bank_decline" to ErrorInfo(
            title = ResourceIds.bankDeclineTitle,
            message = ResourceIds.bankDeclineMessage
        ),
        "provider_decline" to ErrorInfo(
            title = ResourceIds.providerDeclineTitle,
            message = ResourceIds.providerDeclineMessage
        ),
        "forbidden_country" to ErrorInfo(
            title = ResourceIds.forbiddenCountryTitle,
            message = ResourceIds.forbiddenCountryMessage
        ),
        "general_decline" to ErrorInfo(
            title = ResourceIds.generalDeclineTitle,
            message = ResourceIds.generalDeclineMessage
        ),
        "payment_canceled" to ErrorInfo(
            title = ResourceIds.paymentCanceledTitle,
            message = ResourceIds.paymentCanceledMessage
        ),
        "method_settings" to ErrorInfo(
            title = ResourceIds.methodSettingsTitle,
            message = ResourceIds.methodSettingsMessage
        ),
        "timeout" to ErrorInfo(
            title = ResourceIds.timeoutTitle,
            message = ResourceIds.timeoutMessage
        ),
        "method_maintenance" to ErrorInfo(
            title = ResourceIds.methodMaintenanceTitle,
            message = ResourceIds.methodMaintenanceMessage
        ),
        "general_tech_fail" to ErrorInfo(
            title = ResourceIds.generalTechFailTitle,
            message = ResourceIds.generalTechFailMessage
        )
    )

    /**
     * A null code and any unlisted code both return defaultError. The map has no null key, so the
     * lookup yields null and the fallback applies.
     */
    fun errorFor(code: String?): ErrorInfo =
        resultsByCode[code] ?: defaultError
}
