package app.prinora

import app.prinora.PrinoRaUiState as AuthConfigUseCase

/**
 * Returns whether the Up button should be shown.
 */
val AuthConfigUseCase.isUpButtonVisible: Boolean
    get() = upButtonVO != null

/**
 * Returns whether the DRT button should be shown.
 */
val AuthConfigUseCase.isDrtButtonVisible: Boolean
    get() = drtButtonVO != null

/**
 * Returns whether the Down button should be shown.
 */
val AuthConfigUseCase.isDownButtonVisible: Boolean
    get() = downButtonVO != null

/**
 * Returns the number of visible trade buttons.
 */
val AuthConfigUseCase.visibleButtonCount: Int
    get() = listOf(
        isUpButtonVisible,
        isDownButtonVisible,
        isDrtButtonVisible
    ).count { it }
