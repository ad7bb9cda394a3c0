package net.ellazo.client

import app.cookies.ApiErrorException as ErrorBody

/**
 * False when errors is null or empty, otherwise true if any entry's errorCode equals code.
 */
fun ErrorBody.hasErrorCode(code: String): Boolean {
    val errors = errors
    return if (errors != null && !errors.isEmpty()) {
        errors.find { it.errorCode == code } != null
    } else {
        false
    }
}

/**
 * True if at least one entry's errorCode is in codes; an empty codes always gives false.
 */
fun ErrorBody.hasAnyErrorCode(codes: Collection<String>): Boolean {
    val errors = errors
    return if (errors != null && !errors.isEmpty()) {
        errors.find { codes.contains(it.errorCode) } != null
    } else {
        false
    }
}
