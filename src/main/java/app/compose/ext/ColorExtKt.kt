package app.compose.ext

import androidx.compose.ui.graphics.Color as ColorValue

/**
 * アルファを0に置換します
 */
fun ColorValue.withZeroAlpha(): ColorValue =
    this.copy(alpha = 0.0f)

/**
 * The same colour at a fifth of its opacity: the unselected form of a selected fill.
 */
fun ColorValue.dimmed(): ColorValue =
    this.copy(alpha = alpha * 0.2f)
