/*
 * Keeps HTTP cookies for an OkHttp client in memory for the lifetime of the jar instance.
 * Responses store cookies in an insertion-ordered set keyed by cookie identity, replacing earlier
 * entries that share that identity. Requests get back the unexpired cookies that match the URL,
 * and expired entries are purged during that lookup. A private wrapper supplies the identity
 * rules, and the companion lets callers obtain a fresh jar as a Provider.
 */
package app.cookies

import app.core.functional.ProviderContracts.Provider
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class InMemoryCookieJar : CookieJar {

    /**
     * Each invocation builds a new, empty jar, so callers that must share cookies have to share
     * one instance.
     */
    companion object : Provider<InMemoryCookieJar> {
        override operator fun invoke(): InMemoryCookieJar {
            return InMemoryCookieJar()
        }
    }

    private val storedCookies = LinkedHashSet<StoredCookie>()

    /**
     * Both public methods lock on the jar itself, which is what guards the unsynchronized set
     * between concurrent calls.
     */
    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cookiesAsStored: List<StoredCookie> = cookies.map { StoredCookie.from(it) }
        // Removing first is needed because adding an element equal to one already present keeps
        // the old one, so a second "sid" cookie for the same domain and path would otherwise not
        // replace the first value.
        storedCookies.removeAll(cookiesAsStored)
        storedCookies.addAll(cookiesAsStored)
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        // Expired cookies are collected first and dropped after the iteration
        val expiredCookies = LinkedHashSet<StoredCookie>()
        // toSet runs the lazy filter to completion before the removal below, so the expired set is
        // filled and the store is not modified while it is being iterated.
        val availableCookies: Set<StoredCookie> = storedCookies
            .asSequence()
            .filter { storedCookie ->
                when {
                    storedCookie.isExpired() -> {
                        expiredCookies.add(storedCookie)
                        false
                    }
                    else -> {
                        storedCookie.matchesUrl(url)
                    }
                }
            }
            .toSet()

        // Expired entries are removed even when they don't match this URL.
        storedCookies.removeAll(expiredCookies)

        return availableCookies
            .map { it.cookie }
    }

    // Two entries are the same cookie when name, domain, path, secure and host-only flags match
    private class StoredCookie private constructor(val cookie: Cookie) {

        companion object {
            fun from(cookie: Cookie): StoredCookie {
                return StoredCookie(cookie = cookie)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (other is StoredCookie) {
                return when {
                    other.cookie.name != cookie.name -> {
                        false
                    }
                    other.cookie.domain != cookie.domain -> {
                        false
                    }
                    other.cookie.path != cookie.path -> {
                        false
                    }
                    other.cookie.secure != cookie.secure -> {
                        false
                    }
                    other.cookie.hostOnly != cookie.hostOnly -> {
                        false
                    }
                    else -> {
                        true
                    }
                }
            }

            return false
        }

        /**
         * Hashes the same five fields equals compares, so equal entries always produce equal
         * hashes.
         */
        override fun hashCode(): Int {
            var result = 17
            result = 31 * result + cookie.name.hashCode()
            result = 31 * result + cookie.domain.hashCode()
            result = 31 * result + cookie.path.hashCode()
            result = 31 * result + if (!cookie.secure) 1 else 0
            result = 31 * result + if (!cookie.hostOnly) 1 else 0
            return result
        }

        fun matchesUrl(url: HttpUrl): Boolean {
            return cookie.matches(url)
        }

        /**
         * A cookie whose expiresAt equals the current millisecond still counts as live, because
         * the comparison is strict.
         */
        fun isExpired(): Boolean {
            return cookie.expiresAt < System.currentTimeMillis()
        }
    }
}
