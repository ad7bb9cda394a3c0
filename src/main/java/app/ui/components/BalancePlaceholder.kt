package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import IxmeVo.AppThemeAccessors

/** Written because no file holds it: the grey bar that stands for a balance not loaded yet. */
@Composable
fun BalancePlaceholder(modifier: Modifier = Modifier) {
    Box(
        modifier
            .padding(vertical = 4.dp)
            .size(width = 96.dp, height = 20.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(AppThemeAccessors.colors.textSecondary.copy(alpha = 0.2f)),
    )
}
