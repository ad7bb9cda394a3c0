package app.prinora

/**
 * Returns whether the Up button should be shown.
 */
val AuthConfigUseCase.isUpButtonVisible: Boolean
    get() = upButton != null

/**
 * Returns whether the DRT button should be shown.
 */
val AuthConfigUseCase.isDrtButtonVisible: Boolean
    get() = drtButton != null

/**
 * Returns whether the Down button should be shown.
 */
val AuthConfigUseCase.isDownButtonVisible: Boolean
    get() = downButton != null

/**
 * Returns the number of visible trade buttons.
 */
val AuthConfigUseCase.visibleButtonCount: Int
    get() = listOf(
        isUpButtonVisible,
        isDownButtonVisible,
        isDrtButtonVisible
    ).count { it }
