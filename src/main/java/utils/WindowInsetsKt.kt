package utils

import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

/** The system bars' insets. */
fun WindowInsetsCompat.barsInsets(): Insets = getInsets(WindowInsetsCompat.Type.systemBars())

/** The display cutout's insets. */
fun WindowInsetsCompat.cutoutInsets(): Insets = getInsets(WindowInsetsCompat.Type.displayCutout())

/** The larger of [a] and [b] on each side. */
fun maxInsets(a: Insets, b: Insets): Insets = Insets.max(a, b)
