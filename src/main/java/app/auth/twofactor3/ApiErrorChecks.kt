/*
 * Classifies API errors by status plus error code: 409 flags missing email, password or
 * registration data, and 422 flags a required or rejected two-factor code.
 */
package app.auth.twofactor3

import net.ellazo.client.hasErrorCode
import app.cookies.ApiErrorException

/**
 * Three checks share status 409, so only the error code tells them apart.
 */
internal fun ApiErrorException.isEmailRequired(): Boolean =
    statusCode == 409 && hasErrorCode("email_required")

internal fun ApiErrorException.isTwoFactorRequiredError(): Boolean =
    statusCode == 422 && hasErrorCode("2fa_required")

internal fun ApiErrorException.isPasswordRequired(): Boolean =
    statusCode == 409 && hasErrorCode("password_required")

internal fun ApiErrorException.isInvalidTwoFactorCode(): Boolean =
    statusCode == 422 && hasErrorCode("invalid_2fa")

internal fun ApiErrorException.isRegistrationDataRequired(): Boolean =
    statusCode == 409 && hasErrorCode("registration_data_required")
