/*
 * The account tab stacks two composables that each get their own view model from the factory in
 * LocalViewModelConfig. The toolbar reads ProfileStatusViewModel's state through its mapper and
 * sends intents with handleIntent. The statuses page maps GalvoVikViewModel's state to list items
 * and sends events with dispatch. The two share no state here, and each recomposes on its own
 * state flow.
 */
package com.lorremex.trading.modules.profile.status.main.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.status.mapper.ProfileStatusEvent
import galvovik.GalvoVikViewModel
import app.compose.ext.LocalViewModelConfig
import app.compose.lazylist.ListItemContent
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import profilestatus.ProfileStatusViewModel
import state.ProfileStatusIntent
import IxmeVo.AppThemeAccessors as AppTheme

/**
 * The account tab: its toolbar with the user's name, the support chat where support is offered and
 * the profile menu, each button with its badge count; below it the statuses page.
 */
@Composable
internal fun ProfileStatusUiScreen() {
    Column {
        ProfileStatusToolbar()
        StatusesPage()
    }
}

/**
 * The statuses page of [GalvoVikViewModel]: the user's row (the id copies), the status tabs, the
 * selected status's section, and below them the upgrade button while a status above the user's is selected.
 * Shown, it has the cashback and statuses reloaded.
 */
@Composable
private fun ColumnScope.StatusesPage() {
    val viewModel: GalvoVikViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The UI state is mapped again on every recomposition, not remembered.
    val uiState = viewModel.uiStateMapper.toUiState(state)
    // Keyed on the view model, Resume is sent once per view model in composition, not on each
    // recomposition. Leaving and re-entering composition sends it again.
    LaunchedEffect(viewModel) { viewModel.dispatch(ProfileStatusEvent.Resume(needReloadData = true)) }
    // weight(1f) gives the list only the height left in the Column. Without it the list could take
    // the whole height and push the upgrade button off screen.
    LazyColumn(Modifier.fillMaxWidth().weight(1f).testTag("StatusesPage")) {
        // Keys keep each item's state with it when the list changes. LazyColumn throws if two
        // items share a key.
        items(uiState.listItems, key = { it.key }) { item ->
            ListItemContent(item, viewModel::dispatch, viewModel.uiStateMapper::formatBalance).invoke(this)
        }
    }
    if (uiState.isUpgradeButtonVisible) {
        TextButton({ viewModel.dispatch(ProfileStatusEvent.UpgradeClick) }, Modifier.testTag("UpgradeButton")) {
            Text(stringResource(R.string.cashback_action_text_upgrade))
        }
    }
}

@Composable
private fun ProfileStatusToolbar() {
    val viewModel: ProfileStatusViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    val mapper = viewModel.uiStateMapper
    Row(
        Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding).testTag("ProfileStatusToolbar"),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the spare width, which pushes the buttons to the end of
        // the row.
        Text(mapper.title(state), Modifier.weight(1f), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
        // The chat button appears only when the mapper allows it; the menu button always shows.
        if (mapper.isChatVisible(state)) {
            ToolbarButton(stringResource(R.string.profile_menu_chat), mapper.chatBadgeCount(state)) {
                viewModel.handleIntent(ProfileStatusIntent.ChatClicked)
            }
        }
        ToolbarButton(stringResource(R.string.profile_menu_title), mapper.menuBadgeCount(state)) {
            viewModel.handleIntent(ProfileStatusIntent.ProfileMenuClicked)
        }
    }
}

@Composable
private fun ToolbarButton(label: String, badgeCount: Int, onClick: () -> Unit) {
    TextButton(onClick) {
        Text(label)
        // A badge shows only for a positive count, so a count of 3 renders the label then " 3" in
        // the error colour. A count of 0 or less shows the label alone.
        if (badgeCount > 0) Text(" $badgeCount", color = AppTheme.colors.error)
    }
}
