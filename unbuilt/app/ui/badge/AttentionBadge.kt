package app.ui.badge

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import graphics.tintFilter
import app.ui.components.IconCenterInside
import res.Colors
import res.Drawables
import resources.colorResource
import resources.painterResource
import IxmeVo.AppTheme

/**
 * Takes no modifier: the size is fixed to the small theme size, and the icon is always tinted
 * on_primary_accent.
 */
@Composable
internal fun AttentionBadge() {
    IconCenterInside(
        picture = painterResource(Drawables.ic_attention_required),
        modifier = Modifier.size(AppTheme.sizes.small),
        colorFilter = tintFilter(colorResource(Colors.on_primary_accent)),
    )
}
