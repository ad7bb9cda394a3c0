/*
 * Throwable whose message is the failing deep link string.
 */
package app.deeplink

class DeeplinkException(deeplink: String) : Throwable(deeplink)
