package helpcenter

import android.net.Uri

/**
 * Builds the addresses of the help center's pages. Written because no file holds it: the first
 * commit's transaction factories and help-center use cases take it.
 */
class HelpCenterUrlBuilder {
    /** The page at [path] (the start page when empty) of the help center at [assetName]. */
    fun build(assetName: String, path: String = ""): String =
        Uri.parse(assetName).buildUpon().appendEncodedPath(path).build().toString()
}
