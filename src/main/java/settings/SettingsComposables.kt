/*
 * Exposes the settings screen, wrapped in AppTheme, as one stored composable lambda that the
 * getter returns unchanged.
 */
package settings

import IxmeVo.AppTheme
import dashboard.settings.ui.SettingsUiScreen

import androidx.compose.runtime.Composable

/**
 * Composable components related to Settings screen.
 */
object SettingsComposables {

    private val settingsLambda: @Composable () -> Unit = @Composable {
        SettingsUiScreen()
    }

    private val settingsPreviewLambda: @Composable () -> Unit = @Composable {
        // The theme takes the stored settings lambda as its content.
        AppTheme(settingsLambda)
    }

    fun getSettingsPreviewLambda(): @Composable () -> Unit = settingsPreviewLambda
}
