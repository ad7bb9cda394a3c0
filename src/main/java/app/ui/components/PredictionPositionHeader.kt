/*
 * Lays out the head of a prediction position as one row: an icon of the extraLarge spacing size,
 * then a column with the title and, when given, the subtitle. The image's type decides where the
 * icon comes from: a drawable resource for an EmptyImage, a URL loaded through Glide for an
 * AssetImageData.
 */
package app.ui.components

import PredictionMarketAssets
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.text.TextSource
import app.text.text
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The head of a prediction position: the event's icon (its placeholder art when the event has no
 * image of its own), the event as [title] and the chosen market as [subtitle], when there is one.
 */
@Composable
fun PredictionPositionHeader(
    image: PredictionMarketAssets.ImageData,
    title: TextSource,
    modifier: Modifier = Modifier,
    subtitle: TextSource?,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An image of a type other than these two gets no icon, and the text column then starts at
        // the row's edge.
        if (image is PredictionMarketAssets.EmptyImage) {
            Image(painter = painterResource(image.resId), contentDescription = null, modifier = Modifier.size(AppTheme.spacing.extraLarge))
        } else if (image is PredictionMarketAssets.AssetImageData) {
            // The URL goes in as a lambda, read when Glide loads it; Fit keeps the whole icon
            // inside the square without cropping.
            GlideImage({ image.iconUrl }, Modifier.size(AppTheme.spacing.extraLarge), ImageOptions(contentScale = ContentScale.Fit))
        }
        Column {
            Text(text = title.text(), style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
            // A null subtitle leaves the title alone in the column, and the row centres that
            // single line vertically.
            if (subtitle != null) Text(text = subtitle.text(), style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
    }
}
