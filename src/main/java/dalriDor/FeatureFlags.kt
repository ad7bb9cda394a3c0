/*
 * Holds one global toggle, on by default, that only the companion itself can change.
 */
package dalriDor

internal interface FeatureFlags {
    companion object Toggle {
        var isEnabled: Boolean = true
            private set
    }
}
