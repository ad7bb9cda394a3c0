/*
 * Stacks a top bar, a centred title and subtitle, and the caller's content in one column, centred
 * horizontally and spaced by the theme's medium spacing.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import IxmeVo.AppTheme

/** Written because no file holds it: an info sheet's layout, its icon, title, text and then its button. */
@Composable
fun InfoScreenLayout(
    modifier: Modifier = Modifier,
    topBar: @Composable () -> Unit,
    title: String,
    subtitle: String,
    content: @Composable () -> Unit,
) {
    // The caller's modifier sets the size and placement; the column adds none of its own.
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Children appear in call order, so the top bar is always first.
        topBar()
        // The title uses headline style and the primary colour; the subtitle below it uses body
        // style and the secondary colour.
        Text(title, style = AppTheme.typography.headline, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(subtitle, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        content()
    }
}
