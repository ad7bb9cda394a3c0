/*
 * Declares a read-only flag that reports whether something is enabled.
 */
package app.navigation

interface EnabledState {
    val isEnabled: Boolean
}
