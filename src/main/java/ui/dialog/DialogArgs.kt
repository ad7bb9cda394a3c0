package ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties as yOXDLFxWYAYxLwYJUx9Me8
import androidx.compose.ui.Modifier

/**
 * Bundles one dialog's dismiss callback, modifier, properties and composable content.
 */
class DialogArgs(
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    val properties: yOXDLFxWYAYxLwYJUx9Me8,
    val content: @Composable () -> Unit
)
