/*
 * Composes the appearance screen under AppTheme: a toolbar screen holding a row of app icon
 * buttons and, when the state allows, a full-width upgrade-to-VIP button. AppearanceContent gets
 * its AppearanceViewModel from the factory in LocalViewModelConfig, collects its orbit state and
 * maps it through the view model's uiStateMapper. User taps go back to the view model as
 * AppearanceAction intents.
 */
package com.lorremex.trading.modules.appearance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import IxmeVo.AppTheme
import app.appearance.AppearanceAction
import app.appearance2.AppearanceViewModel
import app.compose.ext.LocalViewModelConfig
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.toolbar.ToolbarScreen
import appicon.ui.AppIconButton
import com.lorremex.trading.R
import org.orbitmvi.orbit.compose.collectAsState
import text.TextSources

/**
 * The appearance screen: the app icons to choose from (those above the user's status disabled) and,
 * up to the gold status, the way to the VIP deposit. In the app's theme, as the settings screen is.
 */
@Composable
internal fun AppearanceScreen() = AppTheme { AppearanceContent() }

@Composable
private fun AppearanceContent() {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recomposition reuses
    // the same view model instead of creating a new one.
    val viewModel: AppearanceViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    val state by viewModel.collectAsState()
    // The mapping is not remembered, so it runs again on every recomposition of this function, not
    // only when state changes.
    val uiState = viewModel.uiStateMapper.map(state)
    // The test tag lets UI tests locate the screen root.
    ToolbarScreen(TextSources.fromResource(R.string.appearance), Modifier.testTag("AppearanceRoot")) {
        Row(
            Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.screenPadding),
        ) {
            // One button per VO, in list order; tapping one sends AppIconSelected with the icon
            // the button passes back.
            uiState.appIconVOs.forEach { vo ->
                AppIconButton(vo, { icon -> viewModel.onIntent(AppearanceAction.AppIconSelected(icon)) })
            }
        }
        // Composed only while the mapped state flags it visible; its click sends
        // UpgradeToVipClick.
        if (uiState.isUpgradeToVipVisible) {
            CustomButton(
                "UpgradeToVipButton",
                ButtonStyle.Primary,
                ButtonStyle2.Filled,
                { viewModel.onIntent(AppearanceAction.UpgradeToVipClick) },
                Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimens.screenPadding),
            ) {
                Text(stringResource(R.string.appearance_upgrade_to_vip))
            }
        }
    }
}
