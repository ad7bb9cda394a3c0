package com.lorremex.trading.modules.fendaDex.webview

import androidx.compose.runtime.Composable
import IxmeVo.AppTheme
import fendaDex.webview.ui.FendaDexUiScreen

/** The wheel of fortune's page in the app's theme, as the fragment shows it. Written because no file holds it. */
@Composable
internal fun FendaDexScreen() = AppTheme { FendaDexUiScreen() }
