package app.cache

/**
 * A cached value that carries the moment it stops being valid, in epoch milliseconds.
 */
interface Expirable {
    val expiresAt: Long
}
