package expiry

/**
 * A stored value that carries the moment, in epoch milliseconds, after which it no longer holds.
 */
interface Expirable {
    val expiresAt: Long
}
