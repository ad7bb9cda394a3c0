/*
 * Pairs a URL with a map of cookie values; two instances are equal, and hash alike, only when both
 * fields match.
 */
package app.cookies

import okhttp3.HttpUrl

class CookieData(val httpUrl: HttpUrl, val cookies: Map<String, Any?>) {
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is CookieData)
            return false
        if (httpUrl != other.httpUrl)
            return false
        if (cookies != other.cookies)
            return false
        return true
    }

    /**
     * Both fields feed the hash, so objects that equals treats as the same always hash the same.
     */
    override fun hashCode() = httpUrl.hashCode() * 31 + cookies.hashCode()

    override fun toString() = "CookieData(httpUrl=$httpUrl, cookies=$cookies)"
}
