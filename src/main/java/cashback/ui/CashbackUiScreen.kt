/*
 * Shows the cashback screen by getting a view model for the `openedFrom` value, collecting its
 * state and its one-shot effects, and wrapping a lazy list in a toolbar screen with loading and
 * retry handling. Effects become info or error snackbars. Visibility changes and retry clicks go
 * back to the view model as actions. A local flag carries the reloading state out of the content
 * slot so the toolbar can show a small loader.
 */
package cashback.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import com.lorremex.trading.R
import app.text.fromRes
import cashback.main.CyteTec
import cashback.presentation.CashbackAction
import cashback.presentation.CashbackEffect
import cashback.presentation.CashbackUiState as CashbackListModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import IxmeVo.AppThemeAccessors as AppTheme
import app.compose.ext.ScreenVisibilityEffect
import uikit.StickyListItem
import app.ui.components.LoadingContent
import app.ui.components.LoadingContentWithFlag
import app.ui.toolbar.ToolbarScreen
import ui.snackbar.SnackbarType
import ui.snackbar.showError
import ui.snackbar.showSnackbar

@Composable
internal fun CashbackUiScreen(openedFrom: String) {
    val viewModel = CyteTec.provide(openedFrom)
    val uiState by viewModel.collectAsState()
    val view = LocalView.current
    
    // Effects are handled once each as they arrive, unlike `uiState`, which is re-read on every
    // recomposition.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is CashbackEffect.ShowCashbackReceivedSnackBar -> {
                view.showSnackbar(
                    type = SnackbarType.INFO,
                    text = view.context.getString(R.string.cashback_success_message),
                    withoutCoordinatorLayout = true,
                )
            }
            is CashbackEffect.ShowErrorSnackbar -> {
                // Unlike the success message's fixed resource, the error text comes from the
                // resource id carried by the effect.
                view.showError(
                    text = view.context.getString(effect.textRes),
                    withoutCoordinatorLayout = true,
                )
            }
        }
    }

    // Each visibility change is forwarded as `Resume` with the new value, so the view model hears
    // about the screen both showing and hiding.
    ScreenVisibilityEffect(onVisibilityChanged = { viewModel.handleIntent(CashbackAction.Resume(it)) })
    
    // This flag is held at screen level because the toolbar's actions slot is outside the content
    // lambda that writes it.
    var showToolbar by remember { mutableStateOf(false) }
    
    ToolbarScreen(
        title = fromRes(R.string.cashback_title),
        modifier = Modifier.testTag("CashbackRoot"),
        actions = {
            if (showToolbar) LoadingContent(Modifier.padding(end = AppTheme.spacing.medium))
        },
        content = {
            LoadingContentWithFlag(
                state = uiState,
                onRetryClick = { viewModel.handleIntent(CashbackAction.RetryClick) },
                modifier = Modifier.fillMaxSize()
            ) { successState, isReloading ->
                showToolbar = isReloading
                // Hides the toolbar loader once the content leaves the composition.
                DisposableEffect(Unit) {
                    onDispose { showToolbar = false }
                }
                // The view state is mapped again from `successState` whenever this block
                // recomposes. The current time is passed as a function, so items can read the time
                // when they draw instead of a value fixed at composition.
                CashbackContent(
                    viewModel.getUiStateMapper().toViewState(successState),
                    viewModel::getCurrentTimeMillis,
                    viewModel.getUiStateMapper()::formatBalance,
                    viewModel.getUiStateMapper()::formatTime,
                    viewModel::handleIntent,
                )
            }
        }
    )
}

/**
 * The opt-in is needed for `stickyHeader`, which is experimental foundation API.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
private fun CashbackContent(
    model: CashbackListModel,
    currentTime: () -> Long,
    formatBalance: (Long) -> String,
    formatTimeLeft: (Long) -> String,
    onAction: (CashbackAction) -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.dimens.screenPadding),
        contentPadding = PaddingValues(vertical = AppTheme.spacing.vertical),
    ) {
        // Items appear in model order. Their keys must be unique, because `LazyColumn` throws on
        // duplicate keys.
        for (listItem in model.listItems) {
            // Only a `StickyListItem` with `isSticky` true is pinned as a header. Both branches
            // draw the same `CashbackListItem`, so pinning is the only difference.
            if (listItem is StickyListItem && listItem.isSticky) {
                stickyHeader(key = listItem.key, contentType = listItem.contentType) {
                    CashbackListItem(listItem, onAction, formatTimeLeft, currentTime, formatBalance)
                }
            } else {
                item(key = listItem.key, contentType = listItem.contentType) {
                    CashbackListItem(listItem, onAction, formatTimeLeft, currentTime, formatBalance)
                }
            }
        }
    }
}
