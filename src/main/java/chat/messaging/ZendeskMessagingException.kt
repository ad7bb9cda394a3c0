/*
 * Wraps a messaging failure and its cause in an Error subclass.
 */
package chat.messaging

class ZendeskMessagingException(message: String, cause: Throwable) : Error(message, cause)
