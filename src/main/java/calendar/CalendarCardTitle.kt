/*
 * Draws the header row of a calendar content card: an image at the start, then a column with the
 * card's title and a one-line date/time text. CalendarCardTitle passes the card's image to
 * CalendarCardImage, which picks a local drawable or a remotely loaded picture based on the
 * image's type. While the remote picture loads or after it fails, CalendarCardPlaceholder is shown
 * in its place. All sizes, colors, shapes and text styles come from the aliased theme object.
 */
package calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import PredictionMarketAssets.AssetImageData
import PredictionMarketAssets.EmptyImage
import PredictionMarketAssets.ImageData
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import IxmeVo.AppTheme as Theme

/**
 * The caller's modifier applies only to the outer row; the inner column builds its own modifier,
 * so the caller cannot change the text column's width or padding.
 */
@Composable
fun CalendarCardTitle(
    contentCard: CalendarListItem.ContentCard,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image comes first so it sits at the row's start, before the text column.
        CalendarCardImage(image = contentCard.image)

        // fillMaxWidth takes whatever width the row has left after the image is measured.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Theme.spacing.medium)
        ) {
            // The title sets no maxLines, so a long title wraps over several lines, unlike the
            // date/time below it.
            Text(
                text = contentCard.title,
                color = Theme.colors.textPrimary,
                style = Theme.typography.title
            )

            // Single-line subtitle, cut off with an ellipsis
            Text(
                text = contentCard.dateTime,
                style = Theme.typography.caption,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Shares its size, clip and background with the local drawable box, so the loading, failure and
 * local-image states look alike.
 */
@Composable
private fun CalendarCardPlaceholder() {
    Box(
        modifier = Modifier
            .size(Theme.sizes.iconBox)
            .clip(Theme.shapes.rounded)
            .background(Theme.colors.imageBackground),
        contentAlignment = Alignment.Center
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Icon(
            painter = painterResource(ResourceIds4.calendarPlaceholder),
            contentDescription = null,
            tint = Theme.colors.iconTint
        )
    }
}

@Composable
private fun CalendarCardImage(
    image: ImageData
) {
    // Only EmptyImage and AssetImageData are drawn; any other ImageData renders
    // nothing, so the text column sits at the row's start edge. The local drawable uses the
    // iconBox size, while the remote image uses the imageBox size.
    if (image is EmptyImage) {
        // Local drawable resource
        Box(
            modifier = Modifier
                .size(Theme.sizes.iconBox)
                .clip(Theme.shapes.rounded)
                .background(Theme.colors.imageBackground),
            contentAlignment = Alignment.Center
        ) {
            // Fit keeps the whole drawable visible inside the box, while the remote image below is
            // cropped to fill it.
            Image(
                painter = painterResource(image.resId),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
        }
    } else if (image is AssetImageData) {
        // Remotely loaded image
        Box(
            modifier = Modifier
                .size(Theme.sizes.imageBox)
                .clip(Theme.shapes.rounded)
                .background(Theme.colors.imageBackground),
            contentAlignment = Alignment.Center
        ) {
            // previewPlaceholder appears only in Compose previews; at runtime, the loading and
            // failure slots show the placeholder box instead.
            GlideImage(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Theme.colors.imageBackground),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                previewPlaceholder = painterResource(ResourceIds4.imagePlaceholder),
                loading = { CalendarCardPlaceholder() },
                failure = { CalendarCardPlaceholder() },
                imageModel = { image.iconUrl },
            )
        }
    }
}
