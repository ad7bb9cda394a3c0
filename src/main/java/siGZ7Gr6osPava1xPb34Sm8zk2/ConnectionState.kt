/*
 * A connection is in one of two states: connected or disconnected.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

enum class ConnectionState {
    CONNECTED, DISCONNECTED
}
