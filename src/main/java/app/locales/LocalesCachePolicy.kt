package app.locales

import app.cache.Expirable

/**
 * How long fetched locales stay valid in the cache.
 */
object LocalesCachePolicy {

    /**
     * Locales fetched now stay valid for [ttlMillis]; a cached value is expired from its
     * expiresAt moment on.
     */
    class ExpirationValidator(
        private val ttlMillis: Long,
        private val now: () -> Long = System::currentTimeMillis,
    ) {
        fun expiresAtNow(): Long = now() + ttlMillis

        fun isExpired(value: Expirable): Boolean = now() >= value.expiresAt
    }
}
