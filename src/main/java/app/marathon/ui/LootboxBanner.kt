/*
 * Draws a full-width tappable banner row: a lootbox image, a title that fills the leftover width,
 * and a trailing arrow in the primary color. The caller supplies only the click action and an
 * outer modifier, while colors, shapes, paddings and typography all come from the app theme.
 */
package app.marathon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lorremex.trading.R
import brushes.gradientBrush
import IxmeVo.AppThemeAccessors as AppTheme

@Composable
fun lootboxBanner(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so both gradient stops come from the same theme color.
    val backgroundColor = AppTheme.colors.background
    // Gradient from a faded tint of the background color to the full color.
    val modifier = modifier
        .testTag("PrizesBanner")
        .fillMaxWidth()
        .clip(AppTheme.shapes.medium)
        .clickable(onClick = onClick)
        .background(gradientBrush(backgroundColor.copy(alpha = 0.2f), backgroundColor))
        .padding(AppTheme.paddings.content)
        .padding(end = AppTheme.paddings.medium)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_lootboxes_64),
            contentDescription = null,
            modifier = Modifier
                .padding(end = AppTheme.paddings.medium)
                .width(48.dp)
                .height(96.dp),
        )
        Text(
            text = stringResource(R.string.deals_prizes),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Start,
            lineHeight = AppTheme.typography.title.lineHeight,
            style = AppTheme.typography.title,
        )
        Icon(
            painter = painterResource(R.drawable.ic_arrow_right_24),
            contentDescription = null,
            tint = AppTheme.colors.primary,
        )
    }
}
