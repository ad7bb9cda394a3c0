/*
 * Empty sealed marker; its implementations must sit in this module and package.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

sealed interface NavigationTabMarker
