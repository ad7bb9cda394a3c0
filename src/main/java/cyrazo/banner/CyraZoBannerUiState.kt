/*
 * The banner end time in milliseconds: registration time plus one day.
 */
package cyrazo.banner

data class CyraZoBannerUiState(val endTimeMs: Long)
