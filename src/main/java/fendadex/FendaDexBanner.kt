/*
 * Singleton with a private flag that the enable method sets to true.
 */
package fendadex

object FendaDexBanner {
    private val TAG = FendaDexBanner::class.java.canonicalName
    private var enabled = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
