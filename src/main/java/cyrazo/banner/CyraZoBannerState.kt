/*
 * The registration time in milliseconds from which BannerUiMapper derives the banner end.
 */
package cyrazo.banner

data class CyraZoBannerState(val registeredAtMs: Long)
