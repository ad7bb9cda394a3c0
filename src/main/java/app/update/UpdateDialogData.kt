/*
 * Abstraction that exposes only a build info string.
 */
package app.update

interface UpdateDialogData {
    fun getBuildInfo(): String
}
