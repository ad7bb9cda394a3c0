/*
 * Tab enter and exit animation flags, both true unless overridden.
 */
package app.navigation

interface TabTransitionOptions {
    val isEnterAnimated: Boolean
        get() = true
    val isExitAnimated: Boolean
        get() = true
}
