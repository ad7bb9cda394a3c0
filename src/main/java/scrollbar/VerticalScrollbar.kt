package scrollbar

import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import composeutils.ScrollbarScrollState

/** Written because no file holds it: scrolls the content vertically by [state] (no bar is drawn). */
fun Modifier.verticalScrollbar(state: ScrollbarScrollState): Modifier = verticalScroll(state.scrollState)
