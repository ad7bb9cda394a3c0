/*
 * Turns a link string into a ParsedLink tagged with a fixed sender. The host and path segments are
 * each resolved through the registry, and the query parameters are collected into a map. When the
 * resolved path comes out empty, the link is reported as a conversion error and parse returns
 * null.
 */
package app.deeplink

import android.net.Uri
import androidx.core.net.toUri
import com.lorremex.trading.data.types.ParsedLink

class DeepLinkParser(private val deeplinkProvider: NavigationScenarioRegistry) {

  fun parse(link: String): ParsedLink? {
    val segments = buildSegments(link)
    val params = parseQueryParameters(link)

    // An empty path gives null. This happens when the link has no host or its last segment does
    // not resolve, and that case was already reported inside buildSegments.
    return if (segments.isNotEmpty()) {
      ParsedLink(segments, params, link, sender = RECEIVER_APP)
    } else null
  }

  private fun buildSegments(link: String): List<String> {
    val path = extractHostAndPath(link)
    val resolvedPath = resolveSegments(path)

    reportEmptyPath(resolvedPath, link)

    return resolvedPath
  }

  /**
   * The host comes first, followed by the path segments; with no host nothing is added, so the
   * path segments are dropped as well.
   */
  private fun extractHostAndPath(link: String): List<String> = ArrayList<String>().apply {
    val uri: Uri = link.toUri()

    uri.host?.let { host ->
      add(host)
      addAll(uri.pathSegments)
    }
  }

  // An unresolved segment drops everything collected so far; resolving goes on with the next segments.
  private fun resolveSegments(segmentedPath: List<String>): ArrayList<String> {
    val path = ArrayList<String>()

    for (segment in segmentedPath) {
      val node = deeplinkProvider.resolve(segment)
      if (node != null) {
        // The node's link is stored rather than the raw segment; for host a and path b/c with b
        // unresolved, the result holds only c's link.
        path += node.link
      } else {
        path.clear()
      }
    }

    return path
  }

  /**
   * Each name takes the value from getQueryParameter, which returns only the first value when a
   * name repeats.
   */
  private fun parseQueryParameters(link: String): Map<String, String> =
    link.toUri().let { uri ->
      uri.queryParameterNames.asSequence().associateWith { name -> uri.getQueryParameter(name).toString() }
    }

  private fun reportEmptyPath(link: List<String>, originLink: String) {
    if (link.isEmpty()) {
      ProfileEditingUseCase.reportLinkConvertingError(originLink, RECEIVER_APP)
    }
  }

  companion object {
    private const val RECEIVER_APP = "DeepLink"
  }

}
