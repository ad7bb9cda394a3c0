/*
 * Provides composable content that shows JalbeRiaUiScreen inside AppTheme.
 */
package nonauth.predictions

import jalberia.JalbeRiaUiScreen
import IxmeVo.AppTheme
import androidx.compose.runtime.Composable

val jalbeRiaContent: @Composable () -> Unit = { AppTheme { JalbeRiaUiScreen() } }
