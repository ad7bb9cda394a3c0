/*
 * Contract for producing a full URL string from a host name.
 */
package app.fendaDex

interface UrlBuilder {
    fun buildUrl(host: String): String
}
