/*
 * Draws a single Text whose chip look comes entirely from the modifiers on it.
 */
package components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import IxmeVo.AppTheme

/** A short label on a coloured chip. */
@Composable
fun Tag(text: String, textColor: Color, backgroundColor: Color, modifier: Modifier = Modifier) {
    // The modifier order matters. Clipping comes before the background, so the colour takes the
    // chip's shape. Padding comes after the background, so the coloured area includes the padding.
    // The caller's modifier comes first and acts outside the chip.
    Text(
        text = text,
        modifier = modifier
            .clip(AppTheme.shapes.chip)
            .background(backgroundColor)
            .padding(horizontal = AppTheme.paddings.small, vertical = AppTheme.paddings.xSmall),
        color = textColor,
        style = AppTheme.typography.label,
    )
}
