package net.ellazo.client

import app.cookies.CookieData
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Stores the cookies carried by cookieData under its own url.
 */
fun CookieJar.saveCookieData(cookieData: CookieData) {
    this.saveCookies(cookieData.httpUrl, cookieData.cookies)
}

// Entries with a null value are skipped; the rest are scoped to the url's host and path
fun CookieJar.saveCookies(url: HttpUrl, cookies: Map<String, Any?>) {
    val host = url.host
    // encodedPath keeps percent-escapes, so each cookie's path is the url path in encoded form.
    val path = url.encodedPath

    val cookieList = cookies
            .filter { it.value != null }
            .map { (key, value) ->
                Cookie.Builder()
                        .domain(host)
                        .path(path)
                        .name(key)
                        .value(value.toString())
                        .build()
            }
    saveFromResponse(url, cookieList)
}
