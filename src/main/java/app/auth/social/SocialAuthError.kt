/*
 * Wraps any throwable as an Error subclass, keeping it as the cause.
 */
package app.auth.social

class SocialAuthError(cause: Throwable) : Error(cause)
