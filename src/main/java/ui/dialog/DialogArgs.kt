/*
 * Bundles a dialog's dismiss callback, modifier, window properties and composable content into one
 * holder whose properties are all read-only.
 */
package ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.Modifier

class DialogArgs(
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    val properties: DialogProperties,
    val content: @Composable () -> Unit
)
