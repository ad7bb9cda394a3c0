/*
 * Builds a version line from a fixed version, an optional host label and a status.
 */
package app.money

object VersionInfo {

    private val hostLabels = mapOf<String, String>()

    fun format(hostUrl: String, firebaseStatus: Int): String = "Version 8.2.0${hostLabels[hostUrl]?.let { " / $it" } ?: ""} $firebaseStatus"
}
