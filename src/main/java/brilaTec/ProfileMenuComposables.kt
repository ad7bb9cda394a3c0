/*
 * Wraps the profile menu screen composable in AppTheme and exposes the themed version as
 * profileMenuLambda2.
 */
package brilaTec

import androidx.compose.runtime.Composable
import profilemenu.ui.ProfileMenuUiScreen
import IxmeVo.AppTheme

object ProfileMenuComposables {

    private val profileMenuLambda1: @Composable () -> Unit = {
        ProfileMenuUiScreen()
    }

    val profileMenuLambda2: @Composable () -> Unit = {
        AppTheme(profileMenuLambda1)
    }
}
