package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: a row of the [icon], the [title] over its [description], and the [content] at its end. */
@Composable
fun ListItem(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    title: String,
    description: String,
    content: @Composable () -> Unit,
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small), verticalAlignment = Alignment.CenterVertically) {
        icon()
        Column(Modifier.weight(1f)) {
            Text(title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
            Text(description, color = AppTheme.colors.textSecondary, style = AppTheme.typography.caption)
        }
        content()
    }
}
