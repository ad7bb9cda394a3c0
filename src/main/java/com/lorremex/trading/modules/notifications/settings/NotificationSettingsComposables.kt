/*
 * Draws the notification settings screen from an Orbit view model. The collected state is mapped
 * by the view model's uiStateMapper into list items, and each item becomes a titled switch row.
 * Toggling a row sends a click event back to the view model, whose new state recomposes the list.
 * Error side effects appear as a snackbar on the host view. Each time the screen becomes visible,
 * a Resume event is sent.
 */
package com.lorremex.trading.modules.notifications.settings

import NorneRo.NotificationSettingsEffect
import NorneRo.NotificationSettingsEvent
import NorneRo.NotificationSettingsViewModel
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.LocalViewModelConfig
import app.compose.ext.ScreenVisibilityEffect
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppDimens
import notifications.email.EmailNotificationsItemVO
import notifications.email.SwitchItem
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import text.TextSources.fromResource
import ui.snackbar.showErrorRes

/** The notification settings list: the push switch, then the e-mail switch; read again on each resume. */
@Composable
fun NotificationSettingsScreen() {
    // The factory comes from the LocalViewModelConfig composition local, so a provider of that
    // local must sit above this screen. viewModel() keeps one instance per owner across
    // recompositions.
    val viewModel: NotificationSettingsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Each new state from the container recomposes the list below.
    val state by viewModel.collectAsState()
    val view = LocalView.current
    // Effects are collected while this composable is in composition. The only effect handled is
    // the error snackbar, shown on the hosting Android view.
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is NotificationSettingsEffect.ShowErrorSnackbar -> view.showErrorRes(effect.textRes)
        }
    }
    // Only the change to visible sends Resume; becoming hidden sends nothing.
    ScreenVisibilityEffect { isVisible -> if (isVisible) viewModel.onEvent(NotificationSettingsEvent.Resume) }
    ToolbarScreen(fromResource(R.string.push_notifications_title), Modifier.testTag("NotificationSettingsRoot")) {
        LazyColumn {
            // The mapping runs on every recomposition. Each item's id is its LazyColumn key, so
            // ids must be unique within the list, or LazyColumn throws.
            items(viewModel.uiStateMapper.toUiState(state).listItems, key = { it.id }) { item ->
                when (item) {
                    is SwitchItem -> SwitchRow(R.string.notification_settings_push, item.isChecked) {
                        // The push row drops the switch's requested value and sends a plain click,
                        // so the view model alone decides the next checked state.
                        viewModel.onEvent(NotificationSettingsEvent.PushNotificationSettingsClick)
                    }
                    is EmailNotificationsItemVO -> SwitchRow(R.string.notification_settings_email, item.isEnabled) {
                        // Unlike the push row, the e-mail row passes the switch's requested value
                        // along with the event.
                        viewModel.onEvent(NotificationSettingsEvent.EmailNotificationSettingsClick(it))
                    }
                }
            }
        }
    }
}

/**
 * A full-width row with the title on the left and the switch at the end, padded with the theme's
 * screen and item spacing.
 */
@Composable
private fun SwitchRow(title: Int, isChecked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title whatever width the switch leaves, so a long title wraps
        // instead of pushing the switch out.
        Text(stringResource(title), Modifier.weight(1f))
        // The test tag is the localized title, so UI tests find each switch by its displayed text
        // in the current locale.
        Switch(isChecked, onCheckedChange, Modifier.testTag(stringResource(title)))
    }
}
