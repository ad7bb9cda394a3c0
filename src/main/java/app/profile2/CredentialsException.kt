/*
 * Declares an Error subclass carrying no message, cause or fields.
 */
package app.profile2

class CredentialsException : Error()
