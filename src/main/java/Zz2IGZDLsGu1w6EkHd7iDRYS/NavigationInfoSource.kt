/*
 * Exposes an optional shared element from a navigation source.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

interface NavigationInfoSource {
    fun getSharedElement(): SharedElement?
}
