package app.ui.components

import IxmeVo.AppTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/**
 * Shows a drawable resource as a tinted icon filling a centered box.
 *
 * @param resId Drawable resource ID of the icon
 * @param modifier Modifier to be applied to the layout
 * @param color Tint applied to the icon
 */
@Composable
fun iconPlaceholder(
    resId: Int,
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.iconTint
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it. fillMaxSize makes the icon take the box size set through the modifier.
        Icon(
            painter = painterResource(resId),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            tint = color
        )
    }
}
