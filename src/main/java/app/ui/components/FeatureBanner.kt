package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import IxmeVo.AppTheme

/**
 * A feature's banner: its icon beside the title (in the accent colour) and the description, the
 * action below. Written because no file holds it: app/promode/ui/ProModeBanner lays the Pro Mode
 * banner out with it.
 */
@Composable
fun FeatureBanner(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    title: String,
    description: String,
    accentColor: Color,
    action: @Composable () -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.paddings.banner)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(AppTheme.paddings.banner)) {
            icon()
            Column {
                Text(text = title, color = accentColor, style = AppTheme.typography.titleMedium)
                Text(text = description, color = AppTheme.colors.onSurface, style = AppTheme.typography.bodyMedium)
            }
        }
        action()
    }
}
