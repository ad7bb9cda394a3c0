/*
 * Shares an optional image source file with a composable subtree through a composition local.
 */
package ui.imagesource

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import java.io.File

/**
 * Without an enclosing provider, the value defaults to null.
 */
private val LocalImageSourceFile = compositionLocalOf<File?> { defaultImageFile() }

private fun defaultImageFile(): File? = null

@Composable
fun ProvideImageSourceFile(file: File?, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalImageSourceFile provides file) {
        content()
    }
}
