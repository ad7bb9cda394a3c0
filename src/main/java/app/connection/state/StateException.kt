/*
 * Exception that carries an ErrorCode and passes causes on as its cause.
 */
package app.connection.state

import failures.ErrorCode

class StateException(
    val causes: Throwable, val code: ErrorCode
) : Exception(causes)
