/*
 * Draws one prediction event as a clickable card. A header row holds the icon, title and
 * countdown, then comes a row per market with a divider above each, then an optional link to all
 * markets. The caller supplies the clock and time format through currentTimeMs and formatTime.
 * Taps go up as ids: the card and the all-markets link send the event id, and the market buttons
 * send the market id.
 */
package eventcard

import PredictionMarketAssets
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.text.text
import app.ui.components.Divider
import app.ui.components.Timer
import com.lorremex.trading.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import predictions.ui.PredictionEventCardVO as PredictionEventCard
import predictions.ui.PredictionMarketRow
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * One event of the predictions list: its picture and title with the time left until it closes,
 * its first markets each with their agree/disagree buttons, and a link to all its markets when it
 * has more than the card shows. A tap on the card opens the event.
 */
@Composable
fun PredictionEventCardContent(
    card: PredictionEventCard,
    currentTimeMs: () -> Long,
    formatTime: (Long) -> String,
    onEventClick: (eventId: String) -> Unit,
    onAgreeClick: (marketId: String) -> Unit,
    onDisagreeClick: (marketId: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before clickable and background, so the ripple and the fill both stay inside
    // the shape. The padding comes last, so it lies inside the tap area.
    Column(
        modifier = modifier
            .testTag("PredictionsEventCard")
            .clip(AppTheme.shapes.medium)
            .clickable { onEventClick(card.id) }
            .background(AppTheme.colors.surface)
            .padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is copied into a local so the is-checks below can smart cast it.
            val image = card.iconData
            // An icon of any other type draws nothing, and the title moves to the row's start.
            if (image is PredictionMarketAssets.EmptyImage) {
                Image(painterResource(image.resId), null, Modifier.size(AppTheme.spacing.extraLarge))
            } else if (image is PredictionMarketAssets.AssetImageData) {
                // Glide loads the URL and fits the whole picture into the square.
                GlideImage({ image.iconUrl }, Modifier.size(AppTheme.spacing.extraLarge), ImageOptions(contentScale = ContentScale.Fit))
            }
            // Weight 1 gives the title the space left after the icon and timer, so a long title
            // does not push the timer out.
            Text(
                text = card.title.text(),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.bodyMedium,
                color = AppTheme.colors.textPrimary,
            )
            // The timer gets the end time, the clock function and the formatter; how it counts
            // down is its own.
            Timer(card.endTimeMs, currentTimeMs, formatTime)
        }
        // A divider comes before every row, the first included, which separates it from the
        // header.
        card.marketRows.forEach { row ->
            Divider(Modifier.fillMaxWidth())
            // Each button's callback sends this row's id upward.
            PredictionMarketRow(
                row,
                { onAgreeClick(row.id) },
                { onDisagreeClick(row.id) },
                Modifier.fillMaxWidth(),
            )
        }
        // The link appears only when marketsCount is non-null, and the count fills the string's
        // placeholder.
        card.marketsCount?.let { count ->
            Text(
                text = stringResource(R.string.predictions_all_markets, count),
                modifier = Modifier.testTag("AllMarketsButton").clickable { onEventClick(card.id) },
                style = AppTheme.typography.body,
                color = AppTheme.colors.primary,
            )
        }
    }
}
