/*
 * Renders a heading and a horizontally scrolling row of prize cards built from a list of
 * MarathonPrizeItem values. MarathonGrandPrizes lays out the heading and a LazyRow, and passes
 * each item to the private MarathonGrandPrize, which draws one fixed-size card. Each card stacks a
 * background image, the prize image and a bottom caption inside a Box, with later children drawn
 * over earlier ones. Images load through Glide via Landscapist and fall back to local placeholder
 * drawables when loading fails. Nothing is remembered between compositions, so the output depends
 * only on the list passed in.
 */
package app.marathon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme
import composeutils.horizontalFadingEdges
import app.compose.ext.verticalTwoToneGradient
import app.text.text
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

/**
 * Section title followed by a horizontal scrolling list of grand prizes.
 */
@Composable
fun MarathonGrandPrizes(
    prizeVOs: List<MarathonPrizeItem>,
    modifier: Modifier = Modifier
) {
    // Medium spacing separates the heading from the row. The same medium value is reused as the
    // horizontal inset below, so the heading text and the first card start at the same x offset.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        Text(
            text = stringResource(R.string.marathon_grand_prizes_title),
            modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
            style = AppTheme.typography.titleLarge
        )
        // The inset is given as contentPadding rather than padding, so cards can scroll into the
        // inset area instead of being clipped at its edge. spacedBy(small) adds gaps only between
        // cards, not before the first or after the last.
        LazyRow(
            modifier = Modifier.horizontalFadingEdges(AppTheme.spacing.medium),
            contentPadding = PaddingValues(horizontal = AppTheme.spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // Cards are composed lazily as they scroll into view. An empty list leaves the heading
            // above an empty row.
            items(prizeVOs) { prizeVO ->
                MarathonGrandPrize(prizeVO)
            }
        }
    }
}

/**
 * Individual grand prize card: background image, prize image and
 * a gradient-backed caption with title and name at the bottom.
 */
@Composable
private fun MarathonGrandPrize(prizeVO: MarathonPrizeItem) {
    // Every card gets the same size whatever the image or text length, and clip applies the card
    // shape to all children, including the caption gradient.
    Box(
        modifier = Modifier
            .size(AppTheme.sizes.marathonPrizeWidth, AppTheme.sizes.marathonPrizeHeight)
            .clip(AppTheme.shapes.card)
            .background(AppTheme.colors.card)
    ) {
        // Drawn first, so it sits beneath everything else. Crop with TopCenter keeps the top of
        // the image when it overflows. previewPlaceholder appears only in Compose previews, while
        // failure shows the same drawable at runtime when loading fails.
        GlideImage(
            imageModel = { prizeVO.backgroundUrl },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(
                alignment = Alignment.TopCenter,
                contentScale = ContentScale.Crop
            ),
            previewPlaceholder = painterResource(R.drawable.marathon_prize_background_placeholder),
            failure = {
                Image(
                    painter = painterResource(R.drawable.marathon_prize_background_placeholder),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
            }
        )
        // Spans the card width and, by the Box default TopStart alignment, sits at the top over
        // the background image.
        GlideImage(
            imageModel = { prizeVO.imageUrl },
            modifier = Modifier.fillMaxWidth(),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            previewPlaceholder = painterResource(R.drawable.marathon_prize_image_placeholder),
            failure = {
                Image(
                    painter = painterResource(R.drawable.marathon_prize_image_placeholder),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )
            }
        )
        // Pinned to the bottom and at least 110 dp tall. Alignment.Bottom inside spacedBy packs
        // both texts at the bottom when the column is taller than they need. The
        // transparent-to-background gradient lets the images show through above the text.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .heightIn(min = 110.dp)
                .background(verticalTwoToneGradient(Color.Transparent, AppTheme.colors.background))
                .padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.tiny, Alignment.Bottom),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is capped at three lines with an ellipsis, so long text can grow the
            // caption by only a bounded amount.
            Text(
                text = prizeVO.title.text(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = AppTheme.typography.titleSmall
            )
            // The prize name uses the smaller body style and is capped at two lines.
            Text(
                text = prizeVO.prizeName.text(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.bodySmall
            )
        }
    }
}
