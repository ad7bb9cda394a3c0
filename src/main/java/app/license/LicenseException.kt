/*
 * Reports license failures, built from either a message or a cause.
 */
package app.license

class LicenseException: Exception {
    constructor(message: String): super(message)
    constructor(cause: Throwable): super(cause)
}
