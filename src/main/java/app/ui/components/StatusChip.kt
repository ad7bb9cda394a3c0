package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: a short text on a pill of [backgroundColor] (the marathon header's label and timer). */
@Composable
fun StatusChip(text: String, backgroundColor: Color, contentColor: Color, modifier: Modifier = Modifier) {
    Text(
        text = text,
        color = contentColor,
        style = AppTheme.typography.caption,
        modifier = modifier
            .clip(AppTheme.shapes.small)
            .background(backgroundColor)
            .padding(horizontal = AppTheme.spacing.small, vertical = AppTheme.spacing.xSmall),
    )
}
