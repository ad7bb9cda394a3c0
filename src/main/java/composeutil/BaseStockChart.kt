package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/** Shows [inPreviewMode] in the IDE's preview (sample state, no view model), else [inAppMode]. */
@Composable
fun BaseStockChart(inPreviewMode: @Composable () -> Unit, inAppMode: @Composable () -> Unit) {
    if (LocalInspectionMode.current) inPreviewMode() else inAppMode()
}
