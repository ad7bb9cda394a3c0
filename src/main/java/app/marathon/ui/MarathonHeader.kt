/*
 * Draws the marathon header card: a cropped background image picked by screen orientation, a top
 * column with an optional participation chip and countdown chip, and a title and description
 * pinned to the bottom over a gradient. MarathonHeader reads a MarathonHeaderVO and passes the
 * clock and formatting lambdas down to Timer. Timer keeps its own remaining-time state and
 * recomputes it from getCurrentTimeMs twice a second. Neither lambda is called during layout
 * except through Timer.
 */
package app.marathon.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import app.compose.ext.AnimatedVisibilityByState
import app.compose.ext.isPortraitOrientation
import app.compose.ext.verticalTwoToneGradient
import app.ui.components.StatusChip
import IxmeVo.AppThemeAccessors as AppTheme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay

@Composable
internal fun MarathonHeader(
    vo: MarathonHeaderVO,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String,
    modifier: Modifier = Modifier
) {
    // Box children stack in declaration order, so the image comes first to sit behind both text
    // columns; the clip gives the image the same rounded shape as the background.
    Box(
        modifier = modifier
            .height(dimensionResource(R.dimen.marathon_header_height))
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.backgroundPrimary)
    ) {
        // Read during composition, so a configuration change that flips orientation recomposes
        // with the other URL.
        val imageUrl = getImageUrl(vo)
        // The same placeholder drawable serves preview and load failure, so the card never renders
        // with an empty background.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier.fillMaxSize(),
            imageOptions = ImageOptions(contentScale = ContentScale.Crop),
            previewPlaceholder = painterResource(R.drawable.marathon_header_placeholder),
            failure = {
                Image(
                    painter = painterResource(R.drawable.marathon_header_placeholder),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        )

        Column(
            modifier = Modifier.padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // The lambda receives the state value from vo.labelState; the timer below works the
            // same way with vo.timerVO.
            AnimatedVisibilityByState(vo.labelState) { labelState ->
                Label(labelState)
            }
            AnimatedVisibilityByState(vo.timerVO) { timerVO ->
                Timer(timerVO, getCurrentTimeMs, mapTime)
            }
        }

        // Title and description over a gradient at the bottom of the header
        Column(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(verticalTwoToneGradient(Color.Transparent, AppTheme.colors.backgroundOverlay))
                .padding(AppTheme.spacing.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            Text(
                text = stringResource(R.string.marathon_header_title),
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(R.string.marathon_header_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize(),
                style = AppTheme.typography.body
            )
        }
    }
}
/**
 * Maps each of the two label states to one text resource and one color pair, then draws a chip.
 */
@Composable
private fun Label(state: MarathonHeaderVO.LabelState) {
    val textRes = when (state) {
        MarathonHeaderVO.LabelState.JOINED -> R.string.marathon_label_joined
        MarathonHeaderVO.LabelState.NOT_JOINED -> R.string.marathon_label_not_joined
    }
    // Both `when` blocks are exhaustive over the enum, so a new state must be added to each.
    val (backgroundColor, contentColor) = when (state) {
        MarathonHeaderVO.LabelState.JOINED -> Pair(
            AppTheme.colors.positive,
            AppTheme.colors.onPositive
        )
        MarathonHeaderVO.LabelState.NOT_JOINED -> Pair(
            AppTheme.colors.neutralBackground,
            AppTheme.colors.textSecondary
        )
    }
    StatusChip(
        text = stringResource(textRes),
        backgroundColor = backgroundColor,
        contentColor = contentColor
    )
}


@Composable
private fun getImageUrl(vo: MarathonHeaderVO): String? {
    // A null URL from either field is passed on to GlideImage unchanged.
    return if (isPortraitOrientation()) vo.portraitImageUrl else vo.landscapeImageUrl
}

@Composable
private fun Timer(
    timerVO: MarathonTimerVO,
    getCurrentTimeMs: () -> Long,
    mapTime: (Long) -> String
) {
    // Keyed on the stage start, so a new stage resets the value instead of keeping the old
    // countdown. Example: start 10 000, now 9 000 gives 1 000.
    val timeLeft = remember(timerVO.nextStageStartMs) {
        mutableLongStateOf(
            timerVO.nextStageStartMs - getCurrentTimeMs()
        )
    }
    // Refreshes the remaining time every 500 ms until the stage start has passed
    LaunchedEffect(timerVO.nextStageStartMs) {
        // A stage that has already started gets no polling loop, and the chip keeps the negative
        // value from the initial computation.
        if (timeLeft.longValue < 0) return@LaunchedEffect
        while (true) {
            delay(500)
            // Continuing the example, about 500 ms later the value is about 500, then about 0.
            // Exactly 0 is not below zero, so the loop runs once more and reaches about -500.
            timeLeft.longValue =
                timerVO.nextStageStartMs - getCurrentTimeMs()
            // The loop ends once the value goes negative, and that last negative value stays
            // displayed through mapTime.
            if (timeLeft.longValue < 0) return@LaunchedEffect
        }
    }
    // The format string receives the stage name and the mapped remaining time, and it recomposes
    // on each timeLeft write.
    StatusChip(
        text = stringResource(R.string.marathon_timer_format, timerVO.nextStageName, mapTime(timeLeft.longValue)),
        backgroundColor = AppTheme.colors.neutralBackground,
        contentColor = AppTheme.colors.textPrimary
    )
}
