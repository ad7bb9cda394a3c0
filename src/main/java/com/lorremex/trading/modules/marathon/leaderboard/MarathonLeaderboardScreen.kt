package com.lorremex.trading.modules.marathon.leaderboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.ScreenVisibilityEffect
import app.marathon.viewmodel.MarathonViewModel
import app.model.Async
import app.text.fromRes
import app.text.text
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import marathon.leaderboard.LeaderboardEvent
import marathon.leaderboard.model.MarathonLeaderboardRow
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppTheme
import IxmeVo.AppThemeAccessors

/** How many leading places the full leaderboard asks for, and how many around the user's own. */
private const val TOP = 100
private const val AROUND = 5

/**
 * The marathon's full leaderboard, the content of `MarathonLeaderboardFragment`. No file of the
 * first commit holds it; written from the view model it runs on: loads as the screen shows and
 * stops following the stage pushes as it hides; the rows as `MarathonLeaderboardMapper` maps them,
 * in the app's theme (the fragment gives none).
 */
@Composable
internal fun MarathonLeaderboardScreen() = AppTheme {
    val viewModel: MarathonViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    ScreenVisibilityEffect { visible ->
        viewModel.dispatchIntent(if (visible) LeaderboardEvent.Resume(true, TOP, AROUND) else LeaderboardEvent.Pause(true))
    }
    val uiState = (state as? Async.Success)?.data?.let(viewModel.getUiStateMapper()::toUiState)
    ToolbarScreen(
        title = R.string.marathon_leaderboard.fromRes(),
        modifier = Modifier.testTag("MarathonLeaderboardRoot"),
        actions = { uiState?.let { Text(it.toolbarUpdatedAtText.text(), style = AppThemeAccessors.typography.bodySmall) } },
    ) {
        if (uiState == null) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(AppThemeAccessors.dimens.screenPadding))
        } else {
            LazyColumn(Modifier.fillMaxWidth()) {
                items(uiState.marathonLeaderboardVO.rows) { LeaderboardRow(it) }
            }
        }
    }
}

@Composable
private fun LeaderboardRow(row: MarathonLeaderboardRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(row.color))
            .padding(horizontal = AppThemeAccessors.dimens.screenPadding, vertical = AppThemeAccessors.dimens.itemSpacing),
        horizontalArrangement = Arrangement.spacedBy(AppThemeAccessors.dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(row.place)
        row.flagIconRes?.let { Image(painterResource(it), contentDescription = null) }
        Text(row.name.text(), Modifier.weight(1f))
        row.prizeCurrencyIconRes?.let { Image(painterResource(it), contentDescription = null) }
        Text(row.prizeValue)
        Text(row.score)
    }
}
