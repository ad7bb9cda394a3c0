/*
 * Saves downloaded bodies to disk, serves stored files to a WebView as responses any origin may
 * read, and lists stored files by relative path.
 */
package app.logo

import android.webkit.WebResourceResponse
import java.io.File
import java.net.URLConnection
import okhttp3.ResponseBody

fun ResponseBody.writeBodyTo(destinationFile: File) {
    // With no parent directory, nothing is written.
    val parentFile = destinationFile.parentFile ?: return
    if (!parentFile.exists()) parentFile.mkdirs()

    this.byteStream().use { input ->
        destinationFile.outputStream().use { output ->
            input.copyTo(output)
        }
    }
}

/**
 * The content type is guessed from the file name only, the status is always 200, and the opened
 * stream is not closed here.
 */
fun File.toWebResourceResponse(): WebResourceResponse {
    return WebResourceResponse(
        URLConnection.guessContentTypeFromName(this.name),
        "utf-8",
        200,
        "OK",
        mapOf(allowOriginHeader),
        this.inputStream()
    )
}

/**
 * Recursion keeps the top directory as the base, so a/b/c.png under a gives b/c.png; an unreadable
 * directory adds nothing.
 */
fun File.listFilesRelativeTo(relative: File = this): Set<String> = this.listFiles()
    ?.flatMap { if (it.isDirectory) it.listFilesRelativeTo(relative) else listOf(it.toRelativeString(relative)) }
    ?.toSet() ?: setOf()

private val allowOriginHeader = "Access-Control-Allow-Origin" to "*"
