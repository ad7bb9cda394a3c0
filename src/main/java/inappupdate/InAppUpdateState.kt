/*
 * Holds the current update card value object, which InAppUpdateUiStateMapper turns into UI state.
 */
package inappupdate

import inappupdate.card.InAppUpdateCardVO

data class InAppUpdateState(
    val inAppUpdateCardVO: InAppUpdateCardVO
)
