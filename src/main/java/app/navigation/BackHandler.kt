/*
 * Declares back-press handling that reports its outcome as a Boolean.
 */
package app.navigation

interface BackHandler {
    fun onBackPressed(): Boolean
}
