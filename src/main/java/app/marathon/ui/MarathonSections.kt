/*
 * Draws the marathon screen's banner, sprint list and prize list as plain Compose rows, themed by
 * AppTheme and tagged for tests. Each section takes a ready-built state object and, where it
 * reacts to taps, a click callback; none holds state of its own. The banner and a sprint card are
 * clickable in one case each: the ended banner, and a sprint whose stage progress is finished. A
 * sprint card shows its header with an optional status chip, over a progress line chosen by the
 * kind of progress.
 */
package app.marathon.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.text.text
import app.ui.components.StatusChip
import com.lorremex.trading.R
import dalviNor.MarathonUiState
import IxmeVo.AppThemeAccessors as AppTheme

/*
 * Written because no file holds them: the marathon screen's banner, sprint list and prizes, which
 * MarathonUiScreen and the first commit's compiled lambdas (MarathonUiScreenComposables,
 * SprintListSingletons) call, in their plainest working form.
 */

/** The marathon's ended or final-invitation banner; the ended one opens the rewards. */
@Composable
internal fun Banner(banner: MarathonUiState.BannerState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The when has no else branch, so a new banner state makes this fail to compile until it gets
    // a text here.
    val textRes = when (banner) {
        MarathonUiState.BannerState.INVITED_TO_FINAL -> R.string.marathon_banner_invited_to_final
        MarathonUiState.BannerState.MARATHON_ENDED -> R.string.marathon_banner_ended
    }
    // The clip comes before clickable and background, so both the press feedback and the fill keep
    // the rounded shape. A tap on the invited-to-final banner does nothing.
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .testTag("MarathonBanner")
            .clip(AppTheme.shapes.medium)
            .clickable(enabled = banner == MarathonUiState.BannerState.MARATHON_ENDED, onClick = onClick)
            .background(AppTheme.colors.bannerBackground)
            .padding(AppTheme.spacing.medium),
        style = AppTheme.typography.body,
    )
}

/** The sprints in their order, each with its status and progress; a stage not open to the user tells why on a tap. */
@Composable
internal fun SprintList(sprintListVO: SprintListVO, onNotAvailableInfoClick: () -> Unit, modifier: Modifier = Modifier) {
    // Sprints appear in the order of sprintVOs. Every card gets the same callback, but only
    // finished cards can fire it.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        sprintListVO.sprintVOs.forEach { sprint ->
            SprintItem(
                sprint = sprint,
                onClick = onNotAvailableInfoClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.medium),
            )
        }
    }
}

@Composable
private fun SprintItem(sprint: SprintState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Only the finished progress makes a card tappable; a stage with no progress
    // (StageProgressNone) shows the missed text but takes no taps.
    val isNotAvailable = sprint.stageProgress == SprintState.StageProgress.StageProgressFinished
    Column(
        modifier = modifier
            .testTag("Sprint")
            .clip(AppTheme.shapes.medium)
            .clickable(enabled = isNotAvailable, onClick = onClick)
            .background(AppTheme.colors.card)
            .padding(AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
            Text(text = sprint.header, style = AppTheme.typography.title, modifier = Modifier.weight(1f))
            // A sprint with no status shows the header alone, and the header's weight lets it take
            // the whole row.
            sprint.status?.let { Status(it) }
        }
        Text(text = progressText(sprint.stageProgress), style = AppTheme.typography.body, color = AppTheme.colors.textSecondary)
    }
}

@Composable
private fun Status(status: SprintState.Status) {
    when (status) {
        SprintState.Status.ACTIVE -> StatusChip(stringResource(R.string.marathon_sprint_active), AppTheme.colors.positive, AppTheme.colors.onPositive)
        SprintState.Status.OVER -> StatusChip(stringResource(R.string.marathon_sprint_over), AppTheme.colors.neutralBackground, AppTheme.colors.textSecondary)
    }
}

/**
 * Returns a string from inside the composition because stringResource needs one. For example, a
 * prize progress at place 3 with no prize amount uses the place-only text, and with an amount it
 * uses the place-and-prize text.
 */
@Composable
private fun progressText(progress: SprintState.StageProgress): String = when (progress) {
    is SprintState.StageProgress.StageProgressInProgress -> stringResource(R.string.marathon_sprint_dates, progress.start, progress.end)
    is SprintState.StageProgress.StageProgressPrize ->
        progress.prizeAmount?.let { stringResource(R.string.marathon_sprint_place_prize, progress.place, it) }
            ?: stringResource(R.string.marathon_sprint_place, progress.place)
    SprintState.StageProgress.StageProgressFinished -> stringResource(R.string.marathon_sprint_closed)
    SprintState.StageProgress.StageProgressNone -> stringResource(R.string.marathon_sprint_missed)
}

/** The current stage's prizes under its name. */
@Composable
internal fun MarathonPrizes(marathonPrizesVO: MarathonPrizesVO, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .testTag("MarathonPrizes")
            .padding(horizontal = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
    ) {
        Text(text = marathonPrizesVO.stageName, style = AppTheme.typography.title)
        marathonPrizesVO.prizes.forEach { prize ->
            Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
                // The title takes the remaining width, which pushes the prize name to the row's
                // end.
                Text(text = prize.title.text(), style = AppTheme.typography.body, modifier = Modifier.weight(1f))
                Text(text = prize.prizeName.text(), style = AppTheme.typography.body)
            }
        }
    }
}
