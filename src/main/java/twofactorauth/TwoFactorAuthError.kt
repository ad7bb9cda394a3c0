/*
 * Wraps a Throwable as the cause of a two-factor authentication Error.
 */
package twofactorauth

class TwoFactorAuthError(cause: Throwable) : Error(cause)
