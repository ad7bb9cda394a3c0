/*
 * An Exception subclass that can only be built with a message string.
 */
package version

class VersionParseException : Exception {
    constructor(message: String) : super(message)
}
