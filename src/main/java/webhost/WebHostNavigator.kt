/*
 * Opens the provider's current host as an https URI with no path, using the context's openUri
 * extension.
 */
package webhost

import android.content.Context
import android.net.Uri
import app.channel.openUri

class WebHostNavigator(
    private val context: Context,
    private val webHostProvider: WebHostConfig.WebHostProvider
) {
    fun open() {
        val host = webHostProvider.host()
        val uri = Uri.Builder()
            .scheme("https")
            .authority(host)
            .build()
        context.openUri(uri)
    }
}
