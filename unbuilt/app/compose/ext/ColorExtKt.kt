package app.compose.ext

import graphics.ColorValue

/**
 * アルファを0に置換します
 */
fun ColorValue.withZeroAlpha(): ColorValue =
    this.copy(alpha = 0.0f)
