/*
 * Declares read-only string properties describing the app build, device settings and current user,
 * with no implementation.
 */
package app.info

interface AppInfo {
    val versionName: String
    val packageName: String
    val systemLanguage: String
    val locale: String
    val status: String
    val timeZone: String
    val userId: String
    val currency: String
    val displayName: String
    val email: String
    val countryIso: String
    val appName: String
}
