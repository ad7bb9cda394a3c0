/*
 * Gives the enum name in locale-independent lowercase, e.g. TRADERS_WAY becomes traders_way.
 */
package Zz2IGZDLsGu1w6EkHd7iDRYS

val TabType.lowerName: String get() = name.lowercase()
