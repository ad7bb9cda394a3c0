/*
 * Builds a map of string properties that describes a failure during app loading, to be attached to
 * an analytics report. The boot step comes from the error code's name, and the request log is
 * taken as the tracker's getLogs() text at call time. Status code, error code, request path and
 * host start as the literal string "null" and are then filled in from whichever of three
 * request-related exception types the cause is. For example, an ApiErrorException with status 500
 * sets status_code to "500", and its request URL supplies the path and host.
 */
package com.lorremex.trading.common.analitycs

import app.connection.state.RequestLogTracker
import app.connection.state.StateException
import app.cookies.ApiErrorException
import app.cookies.RequestException
import failures.ErrorCode
import siGZ7Gr6osPava1xPb34Sm8zk2.HttpRequestException

class AppLoadingErrorReporter(private val appLoadingLogger: RequestLogTracker) {

    companion object

    fun buildParams(
        cause: Throwable,
        errorCode: ErrorCode
    ): Map<String, String?> {
        // A state wrapper reports the class of the exception it wraps
        val core = if (cause is StateException)
            // A StateException with no inner cause reports its own class. exception_message still
            // reads the outer exception's message, not the unwrapped one.
            cause.cause ?: cause
        else
            cause

        val props = mutableMapOf<String, String?>(
            "boot_step" to errorCode.name,
            "exception_class" to core.javaClass.simpleName,
            "exception_message" to cause.message,
            "status_code" to "null",
            "error_code" to "null",
            "request_path" to "null",
            "api_host" to "null",
            "requests" to appLoadingLogger.getLogs().toString()
        )

        // This matches on the original cause, not the unwrapped core. A StateException that wraps
        // a RequestException therefore keeps all four request fields as "null".
        when (cause) {
            is RequestException -> {
                // When url is null, these entries become a real null rather than the "null"
                // string.
                props["request_path"] = cause.url?.encodedPath
                props["api_host"] = cause.url?.host
            }

            is ApiErrorException -> {
                props["status_code"] = cause.statusCode.toString()
                // Only the first error's code is reported. It is null when the error list is null
                // or empty.
                props["error_code"] = cause.errors?.firstOrNull()?.errorCode
                props["request_path"] = cause.requestUrl.encodedPath
                props["api_host"] = cause.requestUrl.host
            }

            is HttpRequestException -> {
                props["status_code"] = cause.code.toString()
                props["request_path"] = cause.requestUrl.encodedPath
                props["api_host"] = cause.requestUrl.host
            }
        }
        return props
    }
}
