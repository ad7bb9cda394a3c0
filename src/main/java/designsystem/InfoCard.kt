/*
 * Lays out an informational card as a rounded, surface-coloured column. It centres the caller's
 * icon, the title, the description and the caller's action content, in that order and evenly
 * spaced.
 */
package designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import IxmeVo.AppThemeAccessors as AppTheme

/** A card with an icon, a title, a description and the card's actions below them, centred. */
@Composable
fun InfoCard(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    title: String,
    description: String,
    content: @Composable () -> Unit,
) {
    // The caller's modifier comes first, then the background, then the padding. The shape
    // therefore fills the whole card, and the padding insets only the content.
    Column(
        modifier = modifier
            .background(AppTheme.colors.surface, AppTheme.shapes.card)
            .padding(AppTheme.spacing.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemGap),
    ) {
        icon()
        Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(text = description, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        content()
    }
}
