package app.auth.twofactor3

import net.ellazo.client.hasErrorCode
import app.cookies.ApiErrorException as ApiError

/**
 * Each check requires both the HTTP status and the error code, so a matching code under another
 * status returns false.
 */
internal fun ApiError.isEmailRequired(): Boolean =
    statusCode == 409 && hasErrorCode("email_required")

internal fun ApiError.isTwoFactorRequiredError(): Boolean =
    statusCode == 422 && hasErrorCode("2fa_required")

internal fun ApiError.isPasswordRequired(): Boolean =
    statusCode == 409 && hasErrorCode("password_required")

internal fun ApiError.isInvalidTwoFactorCode(): Boolean =
    statusCode == 422 && hasErrorCode("invalid_2fa")

internal fun ApiError.isRegistrationDataRequired(): Boolean =
    statusCode == 409 && hasErrorCode("registration_data_required")
