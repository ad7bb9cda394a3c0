/*
 * Lays out sections of the lottery screen, each built from its view object on a shared rounded
 * card. Art picks the landscape or portrait image URL from the current configuration and crops the
 * image into a 16:9 frame. Card supplies the surface background, padding and child spacing. The
 * header maps its label state to a string. The prize draw card passes its video URL on click. The
 * activating ticket shows clamped progress when it has some, and the prizes get one card each.
 * When an image fails to load, the failure composable that each section passes in is drawn
 * instead.
 */
package lottery.main.ui

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.text.text
import com.lorremex.trading.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideImageState
import extensions.roundedBackground
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * Written because no file holds them: the lottery screen's sections that LotteryUiScreen lays out
 * besides the tickets' card (RaltaRoInfo). Each shows its view object's art (the first commit's
 * failure slots in LotteryHeaderComposables, LotteryPrizeDrawComposables, LotteryPrizeComposables,
 * LotteryTicketSingletons) and texts on a rounded card.
 */

/** The art for the screen's orientation, cropped to a wide frame. */
@Composable
private fun Art(landscapeUrl: String, portraitUrl: String, failure: @Composable BoxScope.(GlideImageState.Failure) -> Unit) {
    // Reading LocalConfiguration makes a rotation recompose this and load the other URL. Any
    // orientation other than landscape, undefined included, gets the portrait image.
    val url = if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) landscapeUrl else portraitUrl
    // The model is given as a lambda, as landscapist expects. The full width and 16:9 frame with
    // Crop fill the frame and cut whatever overflows it. The failure slot is drawn in place of the
    // image when loading fails.
    GlideImage(
        imageModel = { url },
        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        imageOptions = ImageOptions(contentScale = ContentScale.Crop),
        failure = failure,
    )
}

/**
 * A shared wrapper, so that all sections get the same background, corner radius and spacing.
 */
@Composable
private fun Card(modifier: Modifier, content: @Composable () -> Unit) {
    // The caller's modifier comes first. A click or test tag added by the caller therefore covers
    // the whole card, background and padding included. Children are spaced at half the item
    // spacing, tighter than the gap between sections.
    Column(
        modifier.roundedBackground(AppTheme.dimens.itemSpacing, AppTheme.colors.surface).padding(AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing / 2),
    ) { content() }
}

/** The lottery's title, its description and the user's part in it. */
@Composable
fun LotteryHeader(vo: LotteryHeaderVO, modifier: Modifier = Modifier) {
    // The test tag lets UI tests find the header.
    Card(modifier.testTag("LotteryHeader")) {
        // The art sits at the top, above the label and texts.
        Art(vo.landscapeImageUrl, vo.portraitImageUrl, LotteryHeaderComposables.headerContent)
        Text(
            stringResource(
                when (vo.labelState) {
                    // The when has no else, so it compiles only while these three branches cover
                    // every label state. A new state needs its own string here.
                    LotteryHeaderVO.LabelState.FOR_FREE -> R.string.lottery_label_for_free
                    LotteryHeaderVO.LabelState.PARTICIPATING -> R.string.lottery_label_participating
                    LotteryHeaderVO.LabelState.FINISHED -> R.string.lottery_label_finished
                },
            ),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.label,
        )
        // The header and description come as text sources and are resolved when drawn.
        Text(vo.header.text(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.headlineSmall)
        Text(vo.description.text(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
    }
}

/** The prize draw's recording; a click plays it. */
@Composable
internal fun LotteryPrizeDraw(vo: LotteryPrizeDrawVO, onPlay: (String) -> Unit, modifier: Modifier = Modifier) {
    // The whole card is clickable and hands the recording's URL to onPlay. Playing the recording
    // is left to the caller.
    Card(modifier.testTag("LotteryPrizeDraw").clickable { onPlay(vo.videoUrl) }) {
        // The recording's art is shown like the header's, with its own failure content.
        Art(vo.landscapeImageUrl, vo.portraitImageUrl, LotteryPrizeDrawComposables.prizeDrawContent)
        Text(stringResource(R.string.lottery_watch_draw), color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
    }
}

/** The ticket being activated, with its turnover progress. */
@Composable
fun ActivatingLotteryTicket(vo: LotteryTicketVO, formatTicketNumbers: (Long, Long) -> String, modifier: Modifier = Modifier) {
    // The ticket image has the fixed large icon size and falls back to the shared placeholder
    // icon.
    Card(modifier.testTag("ActivatingLotteryTicket")) {
        GlideImage(
            imageModel = { vo.ticketImageUrl },
            modifier = Modifier.size(AppTheme.iconSizes.large),
            failure = LotteryTicketSingletons.placeholderIcon,
        )
        Text(vo.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
        // A ticket with no description shows no description line.
        vo.description?.let { Text(it, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
        // Without progress, neither the bar nor the numbers appear. The value is clamped to 0..1,
        // so 1.3 shows a full bar and -0.2 an empty one.
        vo.progress?.let { progress ->
            LinearProgressIndicator(progress = { progress.value.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
            // The caller formats the current and target turnover, passed in that order.
            Text(formatTicketNumbers(progress.currentTurnover, progress.targetTurnover), color = AppTheme.colors.textSecondary)
        }
    }
}

/** The prizes, one card each. */
@Composable
fun LotteryPrizes(vos: List<LotteryPrizeVO>, modifier: Modifier = Modifier) {
    // Only horizontal padding is added here; each prize card fills the width inside it.
    Column(
        modifier.padding(horizontal = AppTheme.dimens.screenPadding),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
    ) {
        // An empty list draws no cards.
        vos.forEach { prize ->
            Card(Modifier.fillMaxWidth().testTag("LotteryPrize")) {
                // Each prize image has the extra-large icon size and its own failure fallback.
                GlideImage(
                    imageModel = { prize.imageUrl },
                    modifier = Modifier.size(AppTheme.iconSizes.xLarge),
                    failure = LotteryPrizeComposables.glideImageContent,
                )
                Text(prize.title.text(), color = AppTheme.colors.textPrimary, style = AppTheme.typography.subtitle)
                // The description uses the secondary color, so it reads as less prominent than the
                // title.
                Text(prize.description.text(), color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
            }
        }
    }
}
