/*
 * Immutable state the splash screen renders: build info, license visibility, welcome text.
 */
package app.splash2

data class SplashScreenVO(
    val buildInfo: String,
    val isLicenseVisible: Boolean,
    val welcomeText: String,
)
