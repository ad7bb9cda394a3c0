/*
 * Lists the four event kinds passed to ChannelEventListener.onEvent.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

internal enum class ChannelEventType {
    SUBSCRIBED, RECEIVED_DATA, ERROR, RECONNECT_REQUEST
}
