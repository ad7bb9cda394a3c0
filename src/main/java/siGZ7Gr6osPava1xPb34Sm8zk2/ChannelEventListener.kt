/*
 * A fun interface, so a lambda can receive each event type with an untyped payload.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

internal fun interface ChannelEventListener {

    fun onEvent(eventType: ChannelEventType, data: Any)
}
