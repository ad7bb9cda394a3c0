/*
 * Holds the build info string that the loading screen's dialog data exposes.
 */
package app.update

internal data class LoadingScreenVO(
    private val buildInfo: String,
) : UpdateDialogData {
    override fun getBuildInfo(): String = buildInfo
}
