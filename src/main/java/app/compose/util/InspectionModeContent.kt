package app.compose.util

import androidx.compose.runtime.Composable
import composeext.PreviewAware

/** The name and argument names MarketBalance calls [PreviewAware] by. */
@Composable
fun InspectionModeContent(inPreview: @Composable () -> Unit, content: @Composable () -> Unit) = PreviewAware(inPreview, content)
