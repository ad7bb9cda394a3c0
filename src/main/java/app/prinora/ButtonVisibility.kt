package app.prinora


/**
 * Returns whether the Up button should be shown.
 */
val PrinoRaUiState.isUpButtonVisible: Boolean
    get() = upButtonVO != null

/**
 * Returns whether the DRT button should be shown.
 */
val PrinoRaUiState.isDrtButtonVisible: Boolean
    get() = drtButtonVO != null

/**
 * Returns whether the Down button should be shown.
 */
val PrinoRaUiState.isDownButtonVisible: Boolean
    get() = downButtonVO != null

/**
 * Returns the number of visible trade buttons.
 */
val PrinoRaUiState.visibleButtonCount: Int
    get() = listOf(
        isUpButtonVisible,
        isDownButtonVisible,
        isDrtButtonVisible
    ).count { it }
