package app.cashier2

/** Picks the request paths of the cashier's web page that the app serves or prefetches itself. */
fun interface PathMatcher {
    fun matches(path: String): Boolean
}
