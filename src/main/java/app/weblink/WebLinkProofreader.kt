package app.weblink

import android.net.Uri

/**
 * Checks a web link taken from a deep link before the app opens it: only http and https links to a
 * host pass; a link written without a scheme is read as https. Anything else gives null.
 */
class WebLinkProofreader {

    fun proofread(link: String?): String? {
        val trimmed = link?.trim().takeUnless { it.isNullOrEmpty() } ?: return null
        val withScheme = if (SCHEME.containsMatchIn(trimmed)) trimmed else "https://$trimmed"
        val uri = Uri.parse(withScheme)
        val scheme = uri.scheme?.lowercase()
        if (scheme != "http" && scheme != "https") return null
        if (uri.host.isNullOrEmpty()) return null
        return uri.toString()
    }

    private companion object {
        val SCHEME = Regex("^[a-zA-Z][a-zA-Z0-9+.-]*://")
    }
}
