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
import app.text.textSourceOf
import cashback.main.CyteTec
import cashback.presentation.CashbackAction
import cashback.presentation.CashbackEffect
import cashback.presentation.CashbackListModel
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import IxmeVo.AppThemeAccessors as AppTheme
import ui.common.ScreenVisibilityObserver
import ui.common.StickyListItem
import ui.common.screenPadding
import ui.components.Loading
import app.ui.components.LoadingContent
import ui.components.ToolbarScreen
import ui.snackbar.SnackbarType
import ui.snackbar.showError
import ui.snackbar.showSnackbar

@Composable
fun CashbackUiScreen(openedFrom: String) {
    val viewModel = CyteTec.viewModel(openedFrom)
    val uiState by viewModel.collectAsState()
    val view = LocalView.current
    
    // Effects are one-off events, so each one shows a single snackbar on the host view rather than
    // living in uiState.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is CashbackEffect.ShowSuccess -> {
                view.showSnackbar(
                    type = SnackbarType.INFO,
                    title = R.string.cashback_success_title,
                    description = R.string.cashback_success_message,
                ) { }
            }
            is CashbackEffect.ShowErrorSnackbar -> {
                view.showError(
                    description = R.string.cashback_error_message
                )
            }
        }
    }

    // Screen visibility is sent to the view model as an action.
    ScreenVisibilityObserver(onChange = { viewModel.onAction(CashbackAction.VisibilityChanged(it)) })
    
    // Mirrors the reload flag from the success content, so the toolbar shows a small loader while
    // the loaded list stays on screen.
    var showToolbar by remember { mutableStateOf(false) }
    
    ToolbarScreen(
        title = textSourceOf(R.string.cashback_title),
        modifier = Modifier.testTag("CashbackRoot"),
        toolbarContent = {
            Loading(showToolbar, Modifier.padding(end = AppTheme.spacing.x6))
        },
        content = {
            LoadingContent(
                uiState = uiState,
                onRetry = { viewModel.onAction(CashbackAction.Retry) },
                modifier = Modifier.fillMaxSize()
            ) { successState, isReloading ->
                showToolbar = isReloading
                // Hides the toolbar loader once the content leaves the composition.
                DisposableEffect(Unit) {
                    onDispose { showToolbar = false }
                }
                // The list model is rebuilt from successState on each recomposition of this block.
                // Time and formatters are passed as functions, so items read the clock themselves.
                CashbackContent(
                    viewModel.listBuilder.build(successState),
                    viewModel::currentTime,
                    viewModel.listBuilder::formatDate,
                    viewModel.listBuilder::formatTimeLeft,
                    viewModel::onAction,
                )
            }
        }
    )
}

@Composable
private fun CashbackContent(
    model: CashbackListModel,
    currentTime: () -> Long,
    formatDate: (Long) -> String,
    formatTimeLeft: (Long) -> String,
    onAction: (CashbackAction) -> Unit,
) {
    // Vertical contentPadding spaces the first and last items while still letting rows scroll
    // through that padding.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .screenPadding(AppTheme.spacing.horizontal, AppTheme.dimens.bottomInset),
        contentPadding = PaddingValues(vertical = AppTheme.spacing.vertical),
    ) {
        for (listItem in model.items) {
            // Only items that are both StickyListItem and flagged sticky pin to the top while
            // scrolling; all others scroll normally. Keys must be unique across the whole list,
            // because LazyColumn throws on a duplicate key.
            if (listItem is StickyListItem && listItem.isSticky) {
                stickyHeader(key = listItem.key, contentType = listItem.contentType) {
                    CashbackListItem(listItem, onAction, formatTimeLeft, currentTime, formatDate)
                }
            } else {
                item(key = listItem.key, contentType = listItem.contentType) {
                    CashbackListItem(listItem, onAction, formatTimeLeft, currentTime, formatDate)
                }
            }
        }
    }
}
