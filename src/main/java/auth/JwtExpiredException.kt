/*
 * Exception with a fixed message, thrown to signal that a JWT has expired.
 */
package auth

class JwtExpiredException : Exception("The JWT has expired") {
    private companion object
}
