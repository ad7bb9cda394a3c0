package app.compose.ext

import androidx.compose.ui.graphics.Color

/**
 * アルファを0に置換します
 */
fun Color.withZeroAlpha(): Color =
    this.copy(alpha = 0.0f)

/**
 * The same colour at a fifth of its opacity: the unselected form of a selected fill.
 */
fun Color.dimmed(): Color =
    this.copy(alpha = alpha * 0.2f)
