package ZalsaTro

/**
 * Defines destination launch behavior for the update flow.
 */
interface LaunchStrategy {
    /** Starts the configured destination. */
    fun start()

    /** Indicates whether the current build is older than the bundle's build or otherwise unsupported. */
    fun isOutdated(): Boolean

    /** Indicates whether the current build is below the minimum, marked defective, or the SDK is unsupported. */
    fun isRestricted(): Boolean

    /** Indicates whether the device SDK is below the supported minimum. */
    fun isUnsupportedSdk(): Boolean
}
