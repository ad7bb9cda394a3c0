package app.auth.twofactor3

import apierror.hasAnyErrorCode
import network.ApiError

/**
 * Each check requires both the HTTP status and the error code, so a matching code under another
 * status returns false.
 */
internal fun ApiError.isEmailRequired(): Boolean =
    code == 409 && hasAnyErrorCode("email_required")

internal fun ApiError.isTwoFactorRequiredError(): Boolean =
    code == 422 && hasAnyErrorCode("2fa_required")

internal fun ApiError.isPasswordRequired(): Boolean =
    code == 409 && hasAnyErrorCode("password_required")

internal fun ApiError.isInvalidTwoFactorCode(): Boolean =
    code == 422 && hasAnyErrorCode("invalid_2fa")

internal fun ApiError.isRegistrationDataRequired(): Boolean =
    code == 409 && hasAnyErrorCode("registration_data_required")
