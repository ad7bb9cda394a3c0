/*
 * Keeps one BeltaRelMenuItemUiState, built with 1000L, shared process-wide.
 */
package app.cache

import beltarel.menu.BeltaRelMenuItemUiState

object CacheHolder {
    val cache = BeltaRelMenuItemUiState(1000L)
}
