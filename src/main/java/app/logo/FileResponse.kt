package app.logo

import android.webkit.WebResourceResponse
import java.io.File
import java.net.URLConnection

/** Serves this file to a web view, typed by its name. */
fun File.fileResponse(): WebResourceResponse = WebResourceResponse(
    URLConnection.guessContentTypeFromName(name) ?: "application/octet-stream",
    "utf-8",
    inputStream(),
)
