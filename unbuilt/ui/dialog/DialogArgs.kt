package ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.yOXDLFxWYAYxLwYJUx9Me8
import AppResources.Modifier

/**
 * Bundles one dialog's dismiss callback, modifier, properties and composable content.
 */
class DialogArgs(
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    val properties: yOXDLFxWYAYxLwYJUx9Me8,
    val content: @Composable () -> Unit
)
