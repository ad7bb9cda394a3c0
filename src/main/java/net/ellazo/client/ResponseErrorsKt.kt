/*
 * Tests an ApiErrorException's error list for one code or for any of several codes; a null or
 * empty list always gives false.
 */
package net.ellazo.client

import app.cookies.ApiErrorException

fun ApiErrorException.hasErrorCode(code: String): Boolean {
    val errors = errors
    return if (errors != null && !errors.isEmpty()) {
        errors.find { it.errorCode == code } != null
    } else {
        false
    }
}

fun ApiErrorException.hasAnyErrorCode(codes: Collection<String>): Boolean {
    val errors = errors
    return if (errors != null && !errors.isEmpty()) {
        errors.find { codes.contains(it.errorCode) } != null
    } else {
        false
    }
}
