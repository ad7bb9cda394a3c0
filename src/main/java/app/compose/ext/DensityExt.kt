package app.compose.ext

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Written because no file holds it: these pixels in [density]'s dp. */
fun Int.toDp(density: Density): Dp = with(density) { this@toDp.toDp() }
