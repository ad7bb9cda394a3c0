/*
 * Holds the composable page content, which draws NonAuthUiScreen inside AppTheme.
 */
package ui.nonauth

import androidx.compose.runtime.Composable
import app.nonauth.ui.NonAuthUiScreen
import IxmeVo.AppTheme

val pageContent: @Composable () -> Unit = {
  AppTheme {
    NonAuthUiScreen()
  }
}
