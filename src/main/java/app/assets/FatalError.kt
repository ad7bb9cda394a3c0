/*
 * Defines an Error subtype, not an Exception, that carries only a message.
 */
package app.assets

class FatalError(message: String) : Error(message)
