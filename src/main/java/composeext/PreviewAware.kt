package composeext

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode

/** Shows [preview] in the IDE's preview, where no view model can be had, and [content] in the app. */
@Composable
fun PreviewAware(preview: @Composable () -> Unit, content: @Composable () -> Unit) {
    if (LocalInspectionMode.current) preview() else content()
}

/** Whether the list's last item is on screen. */
fun LazyListState.isScrolledToEnd(): Boolean =
    layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1
