package app.ui.placeholder

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import IxmeVo.AppThemeAccessors as AppTheme

/** An illustration with a title and a message, centred, in place of content not there yet. */
@Composable
fun PlaceholderView(
    modifier: Modifier,
    @DrawableRes image: Int,
    title: String,
    message: String,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painter = painterResource(image), contentDescription = null)
        Text(text = title, style = AppTheme.typography.titleMedium)
        Text(text = message, style = AppTheme.typography.bodyMedium)
    }
}
