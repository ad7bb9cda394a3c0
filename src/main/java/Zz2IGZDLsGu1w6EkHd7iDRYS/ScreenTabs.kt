/*
 * Gets a shared element through NavigationInfoSource; null for screens that don't implement it.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

fun FragmentScreen.toSharedElement(): SharedElement? =
    ((this as? NavigationInfoSource)?.getSharedElement())
