/*
 * Contract for anything that reports whether its badge should be shown.
 */
package badges

interface BadgeCounter {
    fun isBadgeVisible(): Boolean
}
