package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import IxmeVo.AppTheme

/** A card of explanatory text; a highlighted one takes the tag colour for its background. */
@Composable
fun InfoCard(modifier: Modifier, highlighted: Boolean, content: @Composable () -> Unit) {
    Box(
        modifier
            .clip(AppTheme.shapes.card)
            .background(if (highlighted) AppTheme.colors.tagBackground else AppTheme.colors.background)
            .padding(AppTheme.paddings.medium),
    ) {
        content()
    }
}
