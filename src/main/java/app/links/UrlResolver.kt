package app.links

import android.net.Uri

/**
 * Turns a web link that opened the app into the link that the app routes. The site's links name
 * their screen in their path, which the link parser reads past the host, so a web link goes on as
 * it is.
 */
class UrlResolver {
    fun resolve(url: Uri): Uri = url
}
