/*
 * Minimal contract for screens that can reload their content.
 */
package app.stories.scope

interface ScreenBase {
    fun onRefresh()
}
