/*
 * Matches paths ending in ".css", case-sensitively, so "style.CSS" does not match.
 */
package app.cashier2

object CssFileMatcher : PathMatcher {
    override fun matches(path: String): Boolean = path.endsWith(".css")
}
