/*
 * Holds the view object that the UI state wraps.
 */
package app.cyrelor

data class MelneToUiState(
    val melneToVO: MelneToVO
)
