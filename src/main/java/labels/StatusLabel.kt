package labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import IxmeVo.AppThemeAccessors as AppTheme

/** A status word on a tinted pill of its own colour, as the position cards show it. */
@Composable
fun StatusLabel(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = color,
        style = AppTheme.typography.caption,
        modifier = modifier
            .clip(AppTheme.shapes.small)
            .background(color.copy(alpha = 0.2f))
            .padding(horizontal = AppTheme.spacing.small, vertical = AppTheme.spacing.xSmall),
    )
}
