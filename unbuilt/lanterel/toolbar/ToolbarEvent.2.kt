package lanterel.toolbar

import app.text.TextSource

/**
 * Snackbar text is carried as a TextSource rather than a plain String.
 */
sealed interface ToolbarEvent {
    data class ShowErrorSnackbar(val textSource: TextSource) : ToolbarEvent
}
