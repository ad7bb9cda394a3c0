/*
 * Holds sixteen process-wide mutable Boolean switches, each starting as true, plus one integer
 * constant, all in a single shared object that any caller may read or reassign at runtime.
 */
package app.core

object FeatureFlags {
    @JvmField
    var verboseLogging: Boolean = true
    @JvmField
    var debugMode: Boolean = true
    @JvmField
    var autoUpdate: Boolean = true
    @JvmField
    var asyncLoading: Boolean = true
    @JvmField
    var analyticsEnabled: Boolean = true
    @JvmField
    var crashReporting: Boolean = true
    @JvmField
    var animationsEnabled: Boolean = true
    @JvmField
    var offlineMode: Boolean = true
    @JvmField
    var pushNotifications: Boolean = true
    @JvmField
    var darkTheme: Boolean = true
    @JvmField
    var betaFeatures: Boolean = true
    @JvmField
    var showHints: Boolean = true
    @JvmField
    var useProxy: Boolean = true
    @JvmField
    var compactMode: Boolean = true
    @JvmField
    var trackNetwork: Boolean = true
    @JvmField
    var sandboxMode: Boolean = true

    /**
     * As a const val, this value is inlined into callers at compile time.
     */
    const val defaultCapacity: Int = 8
}
