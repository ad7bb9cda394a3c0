/*
 * Renders the marathon lootboxes screen for one event, stage and score. It gets a view model for
 * those three values, collects its state and maps that state to a list of items on each
 * recomposition. The list is drawn inside a toolbar screen that also shows the formatted score.
 * Error side effects become a snackbar. Visibility changes, lootbox clicks, info clicks and retry
 * taps all go back to the view model as LootboxEvent intents through handleIntent. Each list item
 * becomes a sticky header or a plain lazy item, then is drawn by a view chosen by its type.
 */
package app.lootbox.score

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.error.ErrorItem
import app.error.ErrorListItem
import app.lootbox.presentation.MarathonLootboxesUiState as LootboxesUiState
import app.lootbox.presentation.LootboxEvent
import app.lootbox.presentation.ErrorEvent
import app.marathon.lootboxes.MarathonLootboxesViewModel
import org.orbitmvi.orbit.compose.collectSideEffect
import org.orbitmvi.orbit.compose.collectAsState
import com.lorremex.trading.R
import app.text.fromRes
import androidx.compose.foundation.ExperimentalFoundationApi
import IxmeVo.AppThemeAccessors as AppTheme
import app.compose.ext.Identifiable
import app.compose.ext.ScreenVisibilityEffect
import uikit.StickyListItem
import ui.snackbar.showErrorRes
import androidx.compose.material3.Text
import app.ui.toolbar.ToolbarScore
import app.ui.toolbar.ToolbarScreen

@Composable
fun MarathonLootboxesUiScreen(
    eventId: String,
    stageId: String,
    score: Long,
) {
    val vm = MarathonLootboxesViewModel.provide(eventId, stageId, score)

    val state by vm.collectAsState()
    // The UI state is rebuilt from the collected state on every recomposition rather than stored,
    // so the list always follows the latest view model state.
    val uiState = vm.uiStateMapper.buildViewState(state)

    val view = LocalView.current
    // Only ShowErrorSnackBar is handled: it shows a generic error string on the current view
    // without a coordinator layout.
    vm.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is ErrorEvent.ShowErrorSnackBar -> view.showErrorRes(R.string.err_something_went_wrong, withoutCoordinatorLayout = true)
        }
    }

    // Screen pause and resume reach the view model only as intents.
    ScreenVisibilityEffect {
        // The effect passes true when the screen becomes visible, which sends Resume, and false
        // when it is hidden, which sends Pause; both intents are built with true.
        vm.handleIntent(if (it) LootboxEvent.Resume(true) else LootboxEvent.Pause(true))
    }

    ToolbarScreen(
        title = R.string.marathon_lootboxes_title.fromRes(),
        modifier = Modifier.testTag("MarathonLootboxesRoot"),
        actions = {
            ToolbarScore(
                score = vm.uiStateMapper.formatScore(state.score),
                modifier = Modifier.padding(end = AppTheme.dimens.large),
            )
        },
    ) {
        MarathonLootboxContent(
            state = uiState,
            mapScore = vm.uiStateMapper::formatScore,
            onIntent = vm::handleIntent,
        )
    }
}

@Composable
private fun MarathonLootboxContent(
    state: LootboxesUiState,
    mapScore: (Long) -> String,
    onIntent: (LootboxEvent) -> Unit,
) {

    val dimen = AppTheme.dimens

    LazyColumn(
        modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
        contentPadding = PaddingValues(dimen.medium),
        verticalArrangement = Arrangement.spacedBy(dimen.small),
    ) {
        addListItems(
            state = state,
            mapScore = mapScore,
            onIntent = onIntent,
        )
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addListItems(
    state: LootboxesUiState,
    mapScore: (Long) -> String,
    onIntent: (LootboxEvent) -> Unit,
) {
    // LazyColumn needs keys that are unique across the whole list, so duplicate item.key values
    // would fail. contentType lets Compose reuse compositions between items of the same kind.
    state.listItems.forEach { item ->
        when {
            // An item is pinned only when it implements StickyListItem and its isSticky is true. A
            // StickyListItem with isSticky false is added as a normal item. Both branches draw
            // through ListItemContent, so stickiness changes only scrolling behaviour.
            item is StickyListItem && item.isSticky -> {
                stickyHeader(
                    key = item.key,
                    contentType = item.contentType,
                ) {
                    ListItemContent(
                        item = item,
                        mapScore = mapScore,
                        onIntent = onIntent,
                    )
                }
            }

            else -> {
                item(
                    key = item.key,
                    contentType = item.contentType,
                ) {
                    ListItemContent(
                        item = item,
                        mapScore = mapScore,
                        onIntent = onIntent,
                    )
                }
            }
        }
    }
}

@Composable
private fun LazyItemScope.ListItemContent(
    item: Identifiable,
    mapScore: (Long) -> String,
    onIntent: (LootboxEvent) -> Unit,
) {
    // Item types not listed here fall to else and draw nothing, while still taking a slot in the
    // list.
    when (item) {
        is HeaderListItem -> {
            Text(
                text = stringResource(R.string.marathon_lootboxes_header),
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(bottom = AppTheme.dimens.large),
                style = AppTheme.typography.title,
            )
        }

        is ScoreItem -> {
            ScoreItemView(
                score = item.score,
                mapScore = mapScore,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth(),
            )
        }

        is ScoreLootboxItem -> {
            LootboxItemView(
                item = item,
                onClick = {
                    onIntent(LootboxEvent.OpenLootboxClick(item))
                },
                onInfoClick = {
                    onIntent(LootboxEvent.InfoClick(item))
                },
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth(),
            )
        }

        is CountdownListItem -> {
            // TimeLeftItem takes no data from the CountdownListItem; the item only fixes where the
            // countdown appears in the list.
            TimeLeftItem(
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth(),
            )
        }

        is ErrorListItem -> {
            // Retry sends RetryClick with no item attached. The error view fills the available
            // size below an extra-large top padding.
            ErrorItem(
                onRetry = {
                    onIntent(LootboxEvent.RetryClick)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = AppTheme.dimens.extraLarge),
            )
        }

        else -> Unit
    }
}
