/*
 * Contract for hosting composable content under a key and later disposing it by that key.
 */
package state.restore

import androidx.compose.runtime.Composable

interface ComposeContentHolder {

    @Composable
    fun setContent(key: Any, content: @Composable () -> Unit)

    fun dispose(key: Any)
}
