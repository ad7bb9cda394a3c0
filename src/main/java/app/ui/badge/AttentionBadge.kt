/*
 * Passes the attention-required drawable to IconCenterInside at the theme's small size, tinted
 * with on_primary_accent; it takes no modifier, so callers cannot resize or place it.
 */
package app.ui.badge

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.IconCenterInside
import com.lorremex.trading.R
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import IxmeVo.AppTheme

@Composable
internal fun AttentionBadge() {
    IconCenterInside(
        painter = painterResource(R.drawable.ic_attention_required),
        modifier = Modifier.size(AppTheme.sizes.small),
        color = colorResource(R.color.on_primary_accent),
    )
}
