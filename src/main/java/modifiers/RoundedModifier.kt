package modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/**
 * Clips what follows in the chain (background, border, content) to [shape].
 */
fun Modifier.rounded(shape: Shape): Modifier = this.clip(shape)
