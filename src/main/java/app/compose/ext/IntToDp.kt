package app.compose.ext

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** Written because no file holds it in source form (the unbuilt `SizesExt`'s): [this] pixels in [density]. */
fun Int.toDp(density: Density): Dp = with(density) { this@toDp.toDp() }
