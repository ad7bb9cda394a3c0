/*
 * Wraps any throwable as an Error, so catch blocks for Exception do not catch it.
 */
package app.auth.twofactor2

internal class TwoFactorError(cause: Throwable) : Error(cause)
