/*
 * Returns HTML from the opening body tag up to the closing one, or the whole input if either tag
 * is missing or out of order.
 */
package app.logo

object HtmlBodyExtractor {
    fun extractBody(html: String): String {
        return try {
            val start = html.indexOf("<body")
            val end = html.indexOf("</body>")
            html.substring(start, end)
        } catch (e: Exception) {
            html
        }
    }
}
